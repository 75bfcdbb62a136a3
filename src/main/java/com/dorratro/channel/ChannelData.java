/*
 * Keeps one static platform-data record for the channel layer. GetData and getPlatform read it,
 * and GetPlatformData refreshes its "android_gid" entry from the manifest meta-data before
 * serializing it.
 */
package com.dorratro.channel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telrorex.sdk.android.BaseMainActivity;
import com.telrorex.sdk.android.TypeSDKData;

public class ChannelData {
	
	private static TypeSDKData.PlatformData platform = new TypeSDKData.PlatformData();
	public static String GetPlatformData(){
		try {
			ApplicationInfo appInfo = BaseMainActivity._in_context.getPackageManager().getApplicationInfo(BaseMainActivity._in_context.getPackageName(),PackageManager.GET_META_DATA);
			if(appInfo != null){
				if(appInfo.metaData != null){
					Object gid = appInfo.metaData.get("android_gid");
					// An absent meta-data entry is stored as an empty string rather than skipped.
					platform.SetData("android_gid", gid == null ? "":gid + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Errors while reading package info are only logged, so the record is still serialized
		// with whatever it already held.
		return platform.DataToString();
	}
	public static TypeSDKData.BaseData getPlatform(){
		return platform;
	}
	
	public static String GetData(String key){
		return platform.GetData(key);
	}
}
