package com.tornera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qw.crazyplane.qh360";
  public static final String BUILD_TYPE = "QiHu360";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5976;
  public static final String VERSION_NAME = "2.0.5976";
}
