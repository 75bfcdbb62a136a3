package com.qw.pay;

import android.app.Activity;

import com.telrorex.sdk.android.TypeSDKData;

/**
 * Same single-method contract as com.dorratro.pay.IPay, under the com.qw package.
 */
public interface IPay {
	public void onPay(Activity activity, TypeSDKData.PayInfoData data);
}
