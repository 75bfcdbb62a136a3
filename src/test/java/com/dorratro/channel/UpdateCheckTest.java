/*
 * Checks the update offer end to end against the local update server. start already waits for the
 * check thread and for the dialog it posts, so the dialog can be read right after start.
 */
package com.dorratro.channel;

import static com.dorratro.channel.GameScripts.settle;
import static com.dorratro.channel.GameScripts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.tornera.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Test
	public void aNewerVersionIsOfferedAndOpened() throws Exception {
		// The server reports one version above this build, so the offer must appear.
		MainActivity activity = start(BuildConfig.VERSION_CODE + 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，是否更新？", shadowOf(dialog).getMessage());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// Confirming opens a view intent on the download address that the server built for that
		// version.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:" + UpdateServer.PORT + "/crazyplane-" + (BuildConfig.VERSION_CODE + 1) + ".apk",
				view.getDataString());
	}

	@Test
	public void theSameVersionShowsNothing() throws Exception {
		// An equal version is not newer, so no dialog is ever created.
		start(BuildConfig.VERSION_CODE);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
