/*
 * Declares a single pay entry point that takes the current activity and the payment data.
 */
package com.dorratro.pay;

import android.app.Activity;

import com.telrorex.sdk.android.TypeSDKData;

public interface IPay {
	public void onPay(Activity activity, TypeSDKData.PayInfoData data);
}
