/*
 * Activity the host game calls through its Call* methods. Each one forwards to the ChannelEvent
 * singleton or to the shared ChannelData and UserData records. Every lifecycle override calls the
 * base class first and then the singleton. channelEvent is assigned only in onCreate, so every
 * forwarding method relies on onCreate having run.
 */
package com.dorratro.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telrorex.sdk.android.BaseMainActivity;
import com.telrorex.sdk.android.TypeSDKLogger;
import com.telrorex.sdk.android.TypeSDKNotify;
import com.telrorex.sdk.android.TypeSDKTool;
import com.telrorex.sdk.android.TypeSDKUpdateManager;
import com.telrorex.utils.HttpUtil;

public class MainActivity extends BaseMainActivity{

	private ChannelEvent channelEvent;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	
		// The update check reads "channel_id" and "check_update_url" from the shared platform data
		// and runs before the base onCreate.
		new TypeSDKUpdateManager(this,ChannelData.GetData("channel_id"),ChannelData.GetData("check_update_url")).checkUpdateInfo();
		super.onCreate(savedInstanceState);
		channelEvent = ChannelEvent.getInstance();
		channelEvent.onActivityCreate(this);
	}
	public void CallInitSDK() {
		channelEvent.onInit();
	}

	public void CallToolBar() {
		
	}

	public void CallHideToolBar() {
	}

	public void CallPersonCenter() {
	}

	public void CallHidePersonCenter() {
	}

	public void CallLogin(String data) {
		TypeSDKLogger.e("CallLogin:" + data);
		channelEvent.onLogin();
	}

	public void CallLogout() {
		TypeSDKLogger.e("CallLogout");
		channelEvent.onLogout();
	}

	public void CallShare(String data) {
		
	}

	public void CallSetPlayerInfo(String data) {
		// Fills the shared player record that onPay reads role name and id from, so it should run
		// before a purchase.
		UserData.userInfo.StringToData(data);
	}

	public String CallPayItem(final String data) {
		TypeSDKLogger.i("CallPayItem:" + data);
		// Runs on a background thread because it makes a blocking HTTP request to
		// "switchconfig_url". The method returns its fixed string before that request finishes, so
		// the real outcome arrives only through TypeSDKNotify.
		new Thread(){
			public void run() {
				try {
					String payMessage = HttpUtil.http_get(ChannelData.GetData("switchconfig_url"));
					boolean openPay = false;
					if(!payMessage.equals("") && !payMessage.isEmpty()){
					}else{
						if(MainActivity.this.openPay){
							openPay = true;
						}
					}
					// Payment proceeds when TypeSDKTool.openPay() is true, or when the response is
					// empty and the activity's openPay flag is set. Otherwise failure is reported,
					// and the dialog is posted to the main looper because this thread cannot show
					// UI.
					if(openPay || TypeSDKTool.openPay()){
						channelEvent.onPay(data);
						 
					}else{ 
						TypeSDKNotify.payFail("");
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								TypeSDKTool.showDialog("暂未开放充值！！！",BaseMainActivity._in_context);
							}
						});
					}
				} catch (Exception e) {
					// Any exception, including a failed request, reports PAY_FAIL.
					e.printStackTrace();
					TypeSDKNotify.payFail("PAY_FAIL");
				}
			}
		}.start();
		TypeSDKLogger.e(getMetaData("OSPAY_CPID"));
		return "client pay function finished";
	}
	public void CallExitGame() {
		channelEvent.ExitGame();
		
	}
	public void CallDestory() {
		
	}

	
	public int CallLoginState() {
		return 0;
	}

	public String CallUserData() { 
		return UserData.GetUserData();
	}
	
	public String CallPlatformData() {
		return ChannelData.GetPlatformData();
	}
	
	public String CallAnyFunction(String funcName, String data) {
		return "error";
	}

	/**
	 * 保存当前的状态
	 * 保存当前的数据
	 */
	@Override  
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		channelEvent.onSaveInstanceState(outState);
	}

	/** 
	 * 回复之前状态
	 * 恢复之前保存的数据
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		channelEvent.onRestoreInstanceState(savedInstanceState);
	}
 
	@Override
	protected void onStart() {
		super.onStart();
		channelEvent.onActivityStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		channelEvent.onActivityDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		channelEvent.onActivityResume();
	}


	@Override
	protected void onStop() {
		super.onStop();
		channelEvent.onActivityStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		channelEvent.onActivityPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		channelEvent.onActivityRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		channelEvent.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		channelEvent.onActivityResult(requestCode, resultCode, data);
	}
}
