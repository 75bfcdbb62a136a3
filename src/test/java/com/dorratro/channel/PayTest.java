/*
 * Checks that CallPayItem turns the game's order JSON into the extras of the intent handed to the
 * 360 pay. It also checks that the pay answer reaches the game as NotifyPayResult. The pay helper
 * first gets the fixed text returned at once, then, after settle, reads the newest result and the
 * newest handed intent.
 */
package com.dorratro.channel;

import static com.dorratro.channel.GameScripts.sent;
import static com.dorratro.channel.GameScripts.settle;
import static com.dorratro.channel.GameScripts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tornera.BuildConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The order as the game sends it. Amount 600 and item id 7 must come out unchanged as the
	 * amount and product_id extras.
	 */
	private static final String ORDER = "{\"bill_number\":\"ORDER-1\",\"item_name\":\"60 Diamonds\","
			+ "\"real_price\":\"600\",\"item_server_id\":\"7\",\"payChannel\":\"\"}";

	/** Pays the order; answers the extras handed to the 360 pay and the result sent to the game. */
	private static Bundle pay(MainActivity activity, String order, JSONObject[] result) throws Exception {
		// Counting the intents first lets the helper return null when this pay handed nothing to
		// 360.
		int before = Matrix.intents.size();
		assertEquals("client pay function finished", activity.CallPayItem(order));
		settle();
		// result is a one-slot out parameter, because the helper already returns the extras.
		result[0] = new JSONObject(sent("NotifyPayResult").get(sent("NotifyPayResult").size() - 1));
		return Matrix.intents.size() > before ? Matrix.intents.get(Matrix.intents.size() - 1).getExtras() : null;
	}

	@Test
	public void payHandsTheOrderTo360AndItsResultToTheGame() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		activity.CallInitSDK();
		activity.CallLogin("");
		settle();
		activity.CallSetPlayerInfo("{\"role_id\":\"1001\",\"role_name\":\"Pilot\"}");
		assertTrue(new JSONObject(activity.CallUserData()).has("user_token"));

		JSONObject[] result = new JSONObject[1];
		Bundle extras = pay(activity, ORDER, result);
		// The pay intent carries code 1025, the same code that answerNext uses below to queue the
		// pay answer.
		assertEquals(1025, extras.getInt("function_code"));
		assertEquals("600", extras.getString("amount"));
		assertEquals("60 Diamonds", extras.getString("product_name"));
		assertEquals("7", extras.getString("product_id"));
		assertEquals("Pilot", extras.getString("app_user_name"));
		assertEquals("1001", extras.getString("app_user_id"));
		assertEquals("ORDER-1", extras.getString("app_order_id"));
		assertEquals("https://pay.example.com/qh360/notify", extras.getString("notify_uri"));
		assertEquals(new JSONObject(activity.CallUserData()).getString("user_id"), extras.getString("qihoo_user_id"));
		// With no queued answer the pay counts as failed: the result is "0" with reason PAY_FAIL.
		assertEquals("0", result[0].getString("pay_result"));
		assertEquals("PAY_FAIL", result[0].getString("pay_result_reason"));

		// error_code 0 maps to pay_result "1" and error_code -1 to "2".
		Matrix.answerNext(1025, "{\"error_code\":0}");
		pay(activity, ORDER, result);
		assertEquals("1", result[0].getString("pay_result"));

		Matrix.answerNext(1025, "{\"error_code\":-1}");
		pay(activity, ORDER, result);
		assertEquals("2", result[0].getString("pay_result"));
	}

	@Test
	public void anOrderWithoutNamesPaysWithDefaults() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		// This order comes with no login, no role, an empty item name and no item id. The extras
		// fall back to "商品" and "玩家", and to "1" for both ids.
		Bundle extras = pay(activity, "{\"bill_number\":\"ORDER-2\",\"item_name\":\"\",\"real_price\":\"100\"}",
				new JSONObject[1]);
		assertEquals("商品", extras.getString("product_name"));
		assertEquals("玩家", extras.getString("app_user_name"));
		assertEquals("1", extras.getString("app_user_id"));
		assertEquals("1", extras.getString("product_id"));
	}

	@Test
	public void aClosedPaySwitchFailsThePayWithADialog() throws Exception {
		MainActivity activity = start(BuildConfig.VERSION_CODE);
		// Because the switch is closed after start, the settings file cannot reopen it. The pay
		// then hands nothing to 360, reports "0" and shows a dialog.
		ChannelData.getPlatform().SetData("open_pay", "0");
		JSONObject[] result = new JSONObject[1];
		assertEquals(null, pay(activity, ORDER, result));
		assertEquals("0", result[0].getString("pay_result"));
		assertEquals("暂未开放充值！！！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
