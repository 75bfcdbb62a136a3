package com.telrorex.sdk.channel;

/**
 * 自动生成的常量类
 */  
public final class BuildConfig  {  
  public final static String APPLICATION_ID = "com.telrorex.sdk.channel";
  public final static String BUILD_TYPE = "QiHu360";
  public final static boolean DEBUG = false;  
  public final static String FLAVOR = "";
  public final static int VERSION_CODE = 5976;
  public final static String VERSION_NAME = "2.0.5976";
}
