/*
 * Checks login, failed logins, account switching and logout through MainActivity. What reached the
 * game is read from the recorded NotifyLogin and NotifyLogout messages.
 */
package com.dorratro.channel;

import static com.dorratro.channel.GameScripts.sent;
import static com.dorratro.channel.GameScripts.settle;
import static com.dorratro.channel.GameScripts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tornera.BuildConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Returns the data of the last NotifyLogin; if the login sent none, get throws and the test
	 * fails.
	 */
	private static JSONObject login(MainActivity activity) throws Exception {
		activity.CallLogin("");
		settle();
		return new JSONObject(sent("NotifyLogin").get(sent("NotifyLogin").size() - 1));
	}

	@Test
	public void loginNotifiesTheAccountWithPlatformData() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		activity.CallInitSDK();
		JSONObject user = login(activity);

		// The id must match the account that Matrix ties to the token, and CallUserData must
		// return exactly the notice sent to the game.
		assertEquals(Matrix.accountOf(user.getString("user_token")), user.getString("user_id"));
		assertEquals("qw_crazyplane", user.getString("cp_id"));
		assertEquals("QiHu360", user.getString("sdk_name"));
		assertEquals("360", user.getString("platform"));
		assertEquals(user.toString(), activity.CallUserData());
	}

	@Test
	public void cancelledOrUnknownLoginSendsNothing() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		activity.CallInitSDK();
		// With errno -1 as the next answer for code 257, the login fails with no toast and no
		// notice.
		Matrix.answerNext(257, "{\"errno\":-1}");
		activity.CallLogin("");
		settle();
		assertEquals(0, ShadowToast.shownToastCount());

		// A token that the user-info server does not know yields the toast "获取用户信息失败".
		Matrix.answerNext(257, "{\"errno\":0,\"data\":{\"access_token\":\"forged\"}}");
		activity.CallLogin("");
		settle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());

		// An answer with no token also shows a toast, and none of the three attempts reaches the
		// game.
		Matrix.answerNext(257, "{\"errno\":0,\"data\":{}}");
		activity.CallLogin("");
		settle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(sent("NotifyLogin").isEmpty());
	}

	@Test
	public void switchAccountNotifiesTheNewAccount() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		activity.CallInitSDK();
		JSONObject first = login(activity);

		// The switch sends a second NotifyLogin for a different account, whose id again matches
		// its token.
		Matrix.pressSwitchAccount();
		settle();
		assertEquals(2, sent("NotifyLogin").size());
		JSONObject second = new JSONObject(sent("NotifyLogin").get(1));
		assertNotEquals(first.getString("user_id"), second.getString("user_id"));
		assertEquals(Matrix.accountOf(second.getString("user_token")), second.getString("user_id"));
	}

	@Test
	public void logoutSendsTheStoredUser() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		activity.CallInitSDK();
		JSONObject user = login(activity);

		activity.CallLogout();
		settle();
		// Logout sends the same JSON that login sent.
		assertEquals(user.toString(), sent("NotifyLogout").get(0));
	}
}
