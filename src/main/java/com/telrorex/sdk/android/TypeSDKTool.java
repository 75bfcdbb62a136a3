/*
 * Small helpers for the pay switch and for a one-button message dialog.
 */
package com.telrorex.sdk.android;

import android.app.AlertDialog;
import android.content.Context;

import com.dorratro.channel.ChannelData;

public class TypeSDKTool {
	/** When true every pay asks for the smallest amount. */
	public static boolean isPayDebug = false;

	/** The pay switch of the settings: "1" is open. */
	public static boolean openPay() {
		// Only exactly "1" opens pay; "0", "", any other text or null keep it closed.
		return "1".equals(ChannelData.GetData("open_pay"));
	}

	/**
	 * The button has no listener, so pressing it only dismisses the dialog.
	 */
	public static void showDialog(String text, Context context) {
		new AlertDialog.Builder(context)
				.setMessage(text)
				.setPositiveButton("确定", null)
				.show();
	}
}
