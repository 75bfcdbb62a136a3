/*
 * Logs under one tag. String.valueOf turns a null message into the text "null" instead of handing
 * null to Log.
 */
package com.telrorex.sdk.android;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log.
 */
public class TypeSDKLogger {
	private static final String TAG = "TypeSDK";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
