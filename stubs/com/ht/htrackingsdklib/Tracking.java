package com.ht.htrackingsdklib;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the HTracking tracker (outside code): each call is printed with its arguments and
 * kept for a caller to read; init with a handler answers what == 1 (success).
 */
public class Tracking {
	/** Each call as "name(arguments)". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String call) {
		System.out.println("Tracking." + call);
		calls.add(call);
	}

	public static void reset(Context context) {
		record("reset(" + context + ")");
	}

	public static void init(Context context, Handler handler, boolean debug, String uid, String channel,
			String appName) {
		record("init(" + context + "," + (handler != null ? "handler" : "null") + "," + debug + "," + uid + ","
				+ channel + "," + appName + ")");
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}
}
