package com.tendcloud.appcpa;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TalkingData AppCpa tracker (outside code): each call is printed with its
 * arguments and kept for a caller to read.
 */
public class TalkingDataAppCpa {
	/** Each call as "name(arguments)". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Calls are only printed and kept here; TalkingData's AppCpa reports each event to its service
	 * instead.
	 */
	private static void record(String call) {
		System.out.println("TalkingDataAppCpa." + call);
		calls.add(call);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init(" + context + "," + appId + "," + channelId + ")");
	}

	public static void onRegister(String userId) {
		record("onRegister(" + userId + ")");
	}

	public static void onLogin(String userId) {
		record("onLogin(" + userId + ")");
	}

	public static void onCreateRole(String userId) {
		record("onCreateRole(" + userId + ")");
	}

	public static void onReceiveDeepLink(String link) {
		record("onReceiveDeepLink(" + link + ")");
	}

	public static void onPay(String userId, String orderId, int amount, String currencyType, String payType) {
		record("onPay(" + userId + "," + orderId + "," + amount + "," + currencyType + "," + payType + ")");
	}

	public static void onCustEvent1() {
		record("onCustEvent1()");
	}

	public static void onCustEvent2() {
		record("onCustEvent2()");
	}

	public static void onCustEvent3() {
		record("onCustEvent3()");
	}
}
