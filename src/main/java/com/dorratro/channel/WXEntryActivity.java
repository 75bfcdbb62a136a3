/*
 * Relays its incoming intent to Matrix.execute with function code 2070 and closes at once. An
 * intent whose extras cannot be read closes it without relaying.
 */
package com.dorratro.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class WXEntryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features are requested before super.onCreate, while no content has been set yet.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		try {
			// reading an extra fails on malformed intents
			intent.getStringExtra("try");
		} catch (Throwable e) {
			finish();
			return;
		}
		intent.putExtra("function_code", 2070);
		Matrix.execute(this, intent, null);
		finish();
	}

}
