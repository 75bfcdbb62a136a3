package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the 360 game-centre SDK (outside code, a sign-in and billing service). It answers
 * each intent on the main thread by its function_code: 257 (login) and 258 (switch account) sign
 * in a new stand-in account and answer its access token; 1025 (pay) answers unpaid; 2050 (quit)
 * answers that the player quits; 2070 (WeChat entry) is taken without an answer. Only a caller's
 * own answerNext changes the next answer for a code.
 */
public class Matrix {
	/** Every intent handed to the SDK, in order. */
	public static final List<Intent> intents = Collections.synchronizedList(new ArrayList<Intent>());

	private static final Map<Integer, String> nextAnswers = new ConcurrentHashMap<Integer, String>();
	private static final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger lastAccountId = new AtomicInteger(360000000);
	private static Context gameContext;
	private static CPCallBackMgr.MatrixCallBack gameCallBack;
	private static boolean running;

	public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
		gameContext = activity;
		gameCallBack = callBack;
		running = true;
	}

	public static void destroy(Context context) {
		running = false;
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		answer(intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		answer(intent, callback);
	}

	/** True between init and destroy. */
	public static boolean isRunning() {
		return running;
	}

	/** The account id that an access token of this SDK belongs to, null for any other token. */
	public static String accountOf(String accessToken) {
		return accessToken == null ? null : accounts.get(accessToken);
	}

	/** Sets the next answer for a function code, such as {"error_code":0} for a paid order. */
	public static void answerNext(int functionCode, String json) {
		nextAnswers.put(functionCode, json);
	}

	/** The player presses "switch account": the game's init callback gets function code 258. */
	public static void pressSwitchAccount() {
		gameCallBack.execute(gameContext, 258, "");
	}

	/**
	 * Every answer comes from answerNext or from a fixed table and is posted to the main looper.
	 * The 360 SDK instead shows its own screens and asks its servers before calling back.
	 */
	private static void answer(Intent intent, final IDispatcherCallback callback) {
		intents.add(intent);
		int functionCode = intent.getIntExtra("function_code", 0);
		String next = nextAnswers.remove(functionCode);
		final String data = next != null ? next : defaultAnswer(functionCode);
		if (callback == null || data == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(data);
			}
		});
	}

	private static String defaultAnswer(int functionCode) {
		switch (functionCode) {
		case 257:
		case 258:
			// Each login or account switch makes a new account id, counting up from 360000001,
			// whereas the 360 SDK signs in the player's own account.
			String id = String.valueOf(lastAccountId.incrementAndGet());
			String token = UUID.randomUUID().toString().replace("-", "");
			accounts.put(token, id);
			return "{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}";
		case 1025:
			// Pay answers unpaid unless answerNext set something else, and no payment screen
			// appears, where the 360 SDK would show one.
			return "{\"error_code\":1,\"error_msg\":\"unpaid\"}";
		case 2050:
			return "{\"which\":1}";
		default:
			return null;
		}
	}
}
