/*
 * Logs each notice, then passes its method name and data to the Unity object named below. The
 * event kind and platform appear only in the log.
 */
package com.telrorex.sdk.android;

import com.unity3d.player.UnityPlayer;

/**
 * Delivers each notice to the Unity game object that listens for the SDK.
 */
public class TypeSDKEventManager {
	/** Name of the game object whose methods (NotifyLogin, ...) receive the notices. */
	public static final String UNITY_OBJECT = "TypeSDK";

	private static TypeSDKEventManager instance = null;

	/**
	 * Synchronized so that two threads calling at the same moment still share one instance.
	 */
	public static synchronized TypeSDKEventManager Instance() {
		if (instance == null) {
			instance = new TypeSDKEventManager();
		}
		return instance;
	}

	private TypeSDKEventManager() {
	}

	public void SendEvent(TypeSDKEvent.EventType type, String method, String data, String platform) {
		TypeSDKLogger.i(type + " (" + platform + "): " + method + " " + data);
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, data);
	}
}
