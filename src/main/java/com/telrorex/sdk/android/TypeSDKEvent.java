/*
 * Lists the kinds of notice; SendEvent only logs the kind and never sends it to the game.
 */
package com.telrorex.sdk.android;

/**
 * The notices sent to the game.
 */
public class TypeSDKEvent {
	public enum EventType {
		AND_EVENT_INIT_FINISH,
		AND_EVENT_UPDATE_FINISH,
		AND_EVENT_LOGIN,
		AND_EVENT_LOGOUT,
		AND_EVENT_PAY_RESULT
	}
}
