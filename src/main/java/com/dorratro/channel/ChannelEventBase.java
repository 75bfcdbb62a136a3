/*
 * Base for a channel's glue. It keeps the activity it is given at creation and offers empty
 * lifecycle hooks that a channel may override. Init, login, logout and exit, plus the pay calls of
 * IPay, are left to each channel.
 */
package com.dorratro.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorratro.pay.IPay;

/**
 * What a channel does for the game: ChannelEvent forwards the activity's lifecycle and the game's
 * calls here. The lifecycle steps do nothing unless a channel overrides them.
 */
public abstract class ChannelEventBase implements IPay {
	/**
	 * Set only by onActivityCreate, so it is null until that runs.
	 */
	private Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public void onApplicationCreate(Context context) {
	}

	/**
	 * A subclass that overrides this must call super, or getActivity keeps returning null.
	 */
	public void onActivityCreate(Activity activity) {
		this.activity = activity;
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityStart() {
	}

	public void onActivityRestart() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityResume() {
	}

	public void onActivityPause() {
	}

	public void onActivityStop() {
	}

	public void onActivityDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public abstract void onInit();

	public abstract void onLogin();

	public abstract void onLogout();

	public abstract void ExitGame();
}
