/*
 * Singleton that forwards activity lifecycle events and channel actions to one
 * ChannelEventWrapper. Lifecycle calls pass straight through on the caller's thread. Login,
 * logout, init, pay and exit are posted to a Handler, so they run in call order on that handler's
 * thread. onActivityCreate must run before onPay, because the stored activity is what the chosen
 * pay implementation receives. onPay picks that implementation per request from the "payChannel"
 * field.
 */
package com.dorratro.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorratro.pay.IPay;
import com.telrorex.sdk.android.TypeSDKData;
import com.telrorex.sdk.android.TypeSDKNotify;

public class ChannelEvent {
	
	private static ChannelEvent instance = null; 
	/**
	 * Set by the first init request, so later onInit calls only resend the init notification
	 * instead of initializing the SDK again.
	 */
	private boolean isInit;
	private Activity activity;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
	 * every posted action later runs there.
	 */
	private Handler handler = new Handler();
	public void post(Runnable runnable){
		handler.post(runnable);
	}
	public static ChannelEvent getInstance(){
	       if(instance == null){ 
	           instance = new ChannelEvent(); 
	       } 
	       return instance; 
	   } 
	private ChannelEventBase wrapper  = new ChannelEventWrapper();
	private ChannelEvent(){
	}
	public void onApplicationCreate(Context context){
		wrapper.onApplicationCreate(context);
	}
	public void onActivityCreate(Activity activity){
		wrapper.onActivityCreate(activity);
		this.activity = activity;
	}
	
	protected void onNewIntent(Intent intent){
		wrapper.onNewIntent(intent);
	}
	
	public void onActivityStart(){
		wrapper.onActivityStart();
	}

	public void onActivityRestart(){
		wrapper.onActivityRestart();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		wrapper.onActivityResult(requestCode, resultCode, data);
	}

    public void onActivityResume() {
    	wrapper.onActivityResume();
    }
    
    public void onActivityPause(){
    	wrapper.onActivityPause();
    }
    
    public void onActivityStop(){
    	wrapper.onActivityStop();
    }
    
    public void onActivityDestroy(){
    	wrapper.onActivityDestroy();
    }

    public void onLogin(){
    	post(new Runnable() {
			
			@Override
			public void run() {
				wrapper.onLogin();
				
			}
		});
    }
    
    public void onLogout(){
    	post(new Runnable() {
			
			@Override
			public void run() {
				wrapper.onLogout();
				
			}
		});
    }

    public void onInit(){
    	post(new Runnable() {
			
			@Override
			public void run() {
				if(isInit){
			    	TypeSDKNotify.Init();
				}else{
					wrapper.onInit();
					isInit = true;
				}
				
			}
		});
    }
    
	public void onPay(final String data){
		post(new Runnable() {
			@Override
			public void run() {
				TypeSDKData.PayInfoData payData = new TypeSDKData.PayInfoData();
				payData.StringToData(data);
				String payChannel = payData.GetData("payChannel");
				IPay iPay = null;
				try {
					// Known channel names load a pay class by reflection. Any other value falls
					// back to the wrapper, which is also an IPay. So does a class that fails to
					// load or cast, or a null payChannel, which throws inside the try.
					switch (payChannel) {
					case "qw":
						iPay = (IPay) Class.forName("com.dorratro.pay.QWPayWrapper").newInstance();
						break;
					case "iapppay":
						iPay = (IPay) Class.forName("com.dorratro.pay.IAppPayWrapper").newInstance();
						break;
					default:
						break;
					}
					if(iPay == null){
						iPay = wrapper;
					}
				} catch (Exception e) {
					e.printStackTrace();
					iPay = wrapper;
				}finally{
					if(iPay == null){
						iPay = wrapper;
					}
				}
				
				iPay.onPay(activity,payData);
			}
		});
	}
    public void ExitGame(){
    	post(new Runnable() {
			
			@Override
			public void run() {
				wrapper.ExitGame();
				
			}
		});
    }
	
	public void onSaveInstanceState(Bundle outState){
		wrapper.onSaveInstanceState(outState);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState){
		wrapper.onRestoreInstanceState(savedInstanceState);
	}
}
