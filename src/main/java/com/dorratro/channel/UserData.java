/*
 * Static player record filled by CallSetPlayerInfo and read by payment and CallUserData.
 */
package com.dorratro.channel;

import com.telrorex.sdk.android.TypeSDKData;

public class UserData {
	public static TypeSDKData.UserInfoData userInfo = new TypeSDKData.UserInfoData();

	public static String GetUserData(){
		return userInfo.DataToString();
	}
}
