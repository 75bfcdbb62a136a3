/*
 * Holds one shared PlatformData for the channel. GetPlatformData refreshes its android_gid entry
 * from the app's manifest meta-data and serializes it, while GetData and getPlatform read the same
 * object.
 */
package com.qw.channel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telrorex.sdk.android.BaseMainActivity;
import com.telrorex.sdk.android.TypeSDKData;

public class ChannelData
{
    private static TypeSDKData.PlatformData platform = new TypeSDKData.PlatformData();
    
    public static String GetPlatformData()
    {
        try {
            // Any failure, such as an unset context, is printed and skipped, so the previously
            // stored data is still returned.
            ApplicationInfo ai = BaseMainActivity._in_context.getPackageManager()
                .getApplicationInfo(BaseMainActivity._in_context.getPackageName(),PackageManager.GET_META_DATA);
            if(ai != null && ai.metaData != null )
            {
                // A missing key is stored as "".
                Object gid = ai.metaData.get("android_gid");
                // Non-string values become text through concatenation, so 12345 is stored as
                // "12345".
                platform.SetData("android_gid", gid == null ? "" : gid + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return platform.DataToString();
    }
    
    public static TypeSDKData.BaseData getPlatform()
    {
        return platform;
    }
    
    public static String GetData(String key)
    {
        return platform.GetData(key);
    }
}
