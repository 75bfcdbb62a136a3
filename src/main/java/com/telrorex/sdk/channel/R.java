package com.telrorex.sdk.channel;

/** 
 * 自动生成的文件。不要修改. 
 */  
public final class R  {  
    public static final class style {  
        public final static int qw_Theme_NoTitleBar_Fullscreen   = 0x7f08000f;  
    }  
    public static final class string {  
        public final static int app_name    = 0x7f070076;  
    }  
    public static final class drawable {  
        public final static int app_icon    = 0x7f020000;  
    }  
}
