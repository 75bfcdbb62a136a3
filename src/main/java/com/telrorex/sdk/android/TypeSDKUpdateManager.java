/*
 * Runs one update check per call. A background thread sends the channel id and the installed
 * version code to the check URL and parses the JSON answer. When the answer names a higher version
 * and a download link, it posts a dialog to the main thread, and the dialog's confirm button opens
 * that link in a viewer. Every failure ends the check quietly, with at most a log line.
 */
package com.telrorex.sdk.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telrorex.utils.HttpUtil;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Asks the update server for the newest version of this channel's build and offers it when it is
 * newer than the installed one. The server answers {"version_code": N, "url": "download address"}.
 */
public class TypeSDKUpdateManager {
	private final Context context;
	private final String channelId;
	private final String checkUpdateUrl;

	public TypeSDKUpdateManager(Context context, String channelId, String checkUpdateUrl) {
		this.context = context;
		this.channelId = channelId;
		this.checkUpdateUrl = checkUpdateUrl;
	}

	/** Checks off the main thread; a newer version shows the update dialog on the main thread. */
	public void checkUpdateInfo() {
		new Thread() {
			public void run() {
				try {
					int versionCode = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionCode;
					String answer = HttpUtil.http_get(checkUpdateUrl + "?channel_id="
							+ URLEncoder.encode(channelId, "UTF-8") + "&version_code=" + versionCode);
					// http_get answers "" on any failure, including an empty body, so this ends
					// the check without logging.
					if (answer.isEmpty()) {
						return;
					}
					JSONObject info = new JSONObject(answer);
					final String url = info.optString("url");
					// optInt yields 0 for a missing or non-numeric version_code, so such an answer
					// never offers an update. With version 5 installed, version_code 6 plus a
					// non-empty url shows the dialog; 5, or an empty url, shows nothing.
					if (info.optInt("version_code") > versionCode && !url.isEmpty()) {
						// Posted to the main looper because the dialog must be built on the UI
						// thread.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								showUpdateDialog(url);
							}
						});
					}
				} catch (Exception e) {
					TypeSDKLogger.e("update check failed: " + e);
				}
			}
		}.start();
	}

	private void showUpdateDialog(final String url) {
		new AlertDialog.Builder(context)
				.setMessage("发现新版本，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
