/*
 * Drives MainActivity from a file of calls, the way the game does, and provides the start, settle
 * and sent helpers that the other tests share. start resets the static state that a run leaves
 * behind. settle waits until all the work the code started has finished. report prints only the
 * toasts and dialogs that are new since the last look. The known, toasts and dialog fields carry
 * that baseline between calls, so start must run before settle or report.
 */
package com.dorratro.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.telrorex.sdk.android.TypeSDKData;
import com.tornera.BuildConfig;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.OpenApiServer;
import standin.UpdateServer;

/**
 * The start: does the Unity game's part and no more. It starts MainActivity under Robolectric
 * with the stand-in servers, then calls each line of the calls file on it by name, as the game's
 * scripts do: a method name, then optionally a space and its one string argument. After each call
 * it lets the main looper and the code's threads finish and prints the return value and any toast
 * or dialog that appeared.
 *
 * mvn -q test -Dtest=GameScripts -Dcalls=sample-calls.txt [-Dnewest_version=N]
 *
 * newest_version is what the stand-in update server answers; it defaults to this build's version.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScripts {
	/**
	 * Threads already seen. settle waits only for threads missing from this set and adds each one
	 * it meets.
	 */
	private static final Set<Thread> known = new HashSet<Thread>();
	private static int toasts;
	private static AlertDialog dialog;

	@Test
	public void run() throws Exception {
		MainActivity activity = start(Integer.getInteger("newest_version", BuildConfig.VERSION_CODE));
		report();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			// Splits at the first space only, so a line such as CallPayItem {"a": 1} passes the
			// whole JSON text, spaces included, as one argument.
			String[] call = line.trim().split(" ", 2);
			System.out.println("> " + line.trim());
			Object result = invoke(activity, call[0], call.length > 1 ? call[1] : "");
			settle();
			if (result != null) {
				System.out.println("returned: " + result);
			}
			report();
			// A finished activity takes no further calls, so the rest of the file is skipped.
			if (activity.isFinishing()) {
				System.out.println("MainActivity finished");
				break;
			}
		}
	}

	/**
	 * Starts the stand-in servers and MainActivity as a new process of the game would (no channel
	 * or user state, no message yet), and points the user-info call at its stand-in.
	 */
	public static MainActivity start(int newestVersion) throws Exception {
		UpdateServer.start(newestVersion);
		String userInfoUrl = OpenApiServer.start();
		// Recorded after the servers start, so their threads never count as work to wait for.
		known.addAll(Thread.getAllStackTraces().keySet());
		toasts = ShadowToast.shownToastCount();
		dialog = null;
		// Clears the ChannelEvent singleton so that this activity gets a fresh channel rather than
		// one bound to an earlier test's activity.
		Field channelEvent = ChannelEvent.class.getDeclaredField("instance");
		channelEvent.setAccessible(true);
		channelEvent.set(null, null);
		UserData.userInfo = new TypeSDKData.UserInfoData();
		UnityPlayer.messages.clear();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Set after setup, because startup merges the settings asset into the platform data and
		// could otherwise replace this value.
		ChannelData.getPlatform().SetData("user_info_url", userInfoUrl);
		settle();
		return activity;
	}

	/**
	 * Runs the main looper until it is idle and every thread that the code started since the last
	 * call has ended (the JDK's own daemon threads aside).
	 */
	public static void settle() throws InterruptedException {
		boolean busy;
		do {
			// Runs the posted main-thread work, which can itself start threads. Those threads can
			// post again, so the loop repeats until one pass finds neither new work nor new
			// threads.
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!thread.isDaemon() && known.add(thread)) {
					// Waits at most 15 seconds. A thread still running after that is already in
					// known, so it is not waited for again.
					thread.join(15000);
					busy = true;
				}
			}
		} while (busy || !shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** The data of each message sent to this method of the game, in order. */
	public static List<String> sent(String method) {
		List<String> data = new ArrayList<String>();
		synchronized (UnityPlayer.messages) {
			for (String[] message : UnityPlayer.messages) {
				if (message[1].equals(method)) {
					data.add(message[2]);
				}
			}
		}
		return data;
	}

	private static Object invoke(MainActivity activity, String name, String argument) throws Exception {
		for (Method method : MainActivity.class.getMethods()) {
			// The first public method with this name and at most one parameter wins, inherited
			// methods included. The argument always goes in as a String, so a one-parameter method
			// that takes another type fails here.
			if (method.getName().equals(name) && method.getParameterTypes().length <= 1) {
				return method.getParameterTypes().length == 0 ? method.invoke(activity)
						: method.invoke(activity, argument);
			}
		}
		throw new NoSuchMethodException("MainActivity has no call " + name + " with at most one argument");
	}

	private static void report() {
		// Prints only the latest toast, even when several appeared during one call.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog) {
			dialog = latest;
			System.out.println("dialog: " + shadowOf(latest).getMessage());
		}
	}
}
