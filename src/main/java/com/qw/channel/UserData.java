/*
 * Keeps one shared user record and serializes it on request.
 */
package com.qw.channel;

import com.telrorex.sdk.android.TypeSDKData;

public class UserData {
	public static TypeSDKData.UserInfoData userInfo = new TypeSDKData.UserInfoData();
	
	public static String GetUserData()
	{
		return userInfo.DataToString();
	}
}
