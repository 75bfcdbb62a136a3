package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Unity's player (outside code, the host engine): a blank view; each message sent to
 * the game is printed on one line and kept for a caller to read.
 */
public class UnityPlayer extends FrameLayout {
	/** The activity that created the player. */
	public static Activity currentActivity;

	/** Each message sent to the game: {game object, method, data}. */
	public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	/**
	 * This stub only prints and records the message, while Unity calls that method on the named
	 * game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String data) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + " " + data);
		messages.add(new String[] {gameObject, method, data});
	}
}
