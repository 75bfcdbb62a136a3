/*
 * Before any lifecycle callback runs, reads the settings asset into the channel's platform data,
 * so onCreate and the channel code already find it there. It also keeps the activity in a static
 * field and reads manifest meta-data on request.
 */
package com.telrorex.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorratro.channel.ChannelData;
import com.qw.crazyplane.UnityPlayerActivity;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Hosts the Unity player and loads the channel settings before the channel code reads them.
 */
public class BaseMainActivity extends UnityPlayerActivity {
	/** The settings file in the app's assets. */
	public static final String SETTINGS_ASSET = "platform.json";

	/** The running main activity. */
	public static Context _in_context;

	/** When true, pay stays open if the pay switch request answers nothing. */
	public boolean openPay;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		_in_context = this;
		// A missing asset, an empty one or a read error is only logged, and startup goes on with
		// whatever platform data was already there.
		try {
			InputStream in = getAssets().open(SETTINGS_ASSET);
			try {
				// The \\A delimiter makes the whole file a single token, and an empty file makes
				// next() throw, which the catch below handles. The text is merged, so existing
				// keys that the file lacks stay.
				ChannelData.getPlatform().StringToData(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			TypeSDKLogger.e("settings " + SETTINGS_ASSET + " not read: " + e);
		}
	}

	/** A meta-data value of the manifest as text, "" when absent. */
	public String getMetaData(String name) {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && appInfo.metaData.get(name) != null) {
				// Every meta-data type comes back through toString, so a number is returned as its
				// decimal text.
				return appInfo.metaData.get(name).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			TypeSDKLogger.e("getMetaData " + name + ": " + e);
		}
		return "";
	}
}
