/*
 * Checks startup, init, exit and destroy of MainActivity against the recorded Unity messages and
 * the state of the 360 SDK.
 */
package com.dorratro.channel;

import static com.dorratro.channel.GameScripts.sent;
import static com.dorratro.channel.GameScripts.settle;
import static com.dorratro.channel.GameScripts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tornera.BuildConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startHostsUnityAndInitNotifiesPlatformData() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		// Starting the activity makes it the activity that Unity uses.
		assertSame(activity, UnityPlayer.currentActivity);

		activity.CallInitSDK();
		settle();
		// Init may run twice. Each call sends both an init notice and an update notice, and the
		// two notices from one call carry the same platform data.
		activity.CallInitSDK();
		settle();
		assertEquals(2, sent("NotifyInitFinish").size());
		assertEquals(2, sent("NotifyUpdateFinish").size());
		JSONObject platform = new JSONObject(sent("NotifyInitFinish").get(0));
		assertEquals("qh360", platform.getString("channel_id"));
		assertEquals("360", platform.getString("platform"));
		assertEquals(sent("NotifyInitFinish").get(1), sent("NotifyUpdateFinish").get(1));

		assertEquals("qh360_10086", new JSONObject(activity.CallPlatformData()).getString("android_gid"));
	}

	@Test
	public void exitFinishesUnlessThePlayerStays() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		// An answer of which 0 to the exit prompt keeps the activity open. The second exit, with
		// no queued answer, finishes it.
		Matrix.answerNext(2050, "{\"which\":0}");
		activity.CallExitGame();
		settle();
		assertFalse(activity.isFinishing());

		activity.CallExitGame();
		settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyEndsThe360Sdk() throws Exception {
		start(BuildConfig.VERSION_CODE);
		// Built through a controller so that the test can drive its destroy; the start call above
		// only resets state and servers.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().CallInitSDK();
		settle();
		assertTrue(Matrix.isRunning());
		controller.destroy();
		assertFalse(Matrix.isRunning());
	}
}
