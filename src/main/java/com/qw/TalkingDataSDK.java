/*
 * Wraps TalkingDataAppCpa's static tracking calls in a lazily created singleton, and each method
 * passes its arguments through unchanged.
 */
package com.qw;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unity3d.player.UnityPlayer;

public class TalkingDataSDK
{
	private static TalkingDataSDK instance = null;
	
	public static TalkingDataSDK GetInstance()
	{
		if(instance == null)
		{
			instance = new TalkingDataSDK();
		}
		
		return instance;
	}

	/**
	 * The constructor is private, so instances come only from GetInstance.
	 */
	private TalkingDataSDK()
	{
		
	}
	
	public void TDSInit(String appid, String channelId )
	{
		// Uses whichever activity Unity reports as current at the moment of the call.
		TalkingDataAppCpa.init(UnityPlayer.currentActivity, appid, channelId);
	}
	
	public void TDSOnRegister(String userId)
	{
		TalkingDataAppCpa.onRegister(userId);
	}
	
	public void TDSOnLogin(String userId)
	{
		TalkingDataAppCpa.onLogin(userId);
	}
		
	public void TDSOnCreateRole(String userId)
	{
		TalkingDataAppCpa.onCreateRole(userId); 
	}
	
	public void TDSOnReceiveDeepLink()
	{
		// The activity class name is fixed here, not taken from the running activity.
		TalkingDataAppCpa.onReceiveDeepLink("com.unity3d.player.UnityPlayerActivity");
	}
	
	public void TDSOnPay(String userId, String orderId, int total, String currencyType, String payType)
	{
		TalkingDataAppCpa.onPay(userId, orderId, total, currencyType, payType);
	}
	
	public void onCustEvent1()
	{
		TalkingDataAppCpa.onCustEvent1();
	}
	
	public void onCustEvent2()
	{
		TalkingDataAppCpa.onCustEvent2();
	}
	
	public void onCustEvent3()
	{
		TalkingDataAppCpa.onCustEvent3();
	}
	
}
