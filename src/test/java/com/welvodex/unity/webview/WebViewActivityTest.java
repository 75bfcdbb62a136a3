/*
 * Builds WebViewActivity under Robolectric after setting its static url. It checks that the
 * activity locks portrait and lays out a LinearLayout holding a close button first and, second, a
 * WebView with JavaScript enabled that has loaded that url. It also checks that clicking the
 * button finishes the activity.
 */
package com.welvodex.unity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void showsTheUrlUnderACloseButtonInPortrait() {
		// Set before the activity is built, because the url the WebView loads is compared with
		// this field.
		WebViewActivity.url = "https://example.com/notice.html";
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		// Whatever the activity passes to setContentView becomes the first child of the
		// framework's content view.
		LinearLayout base = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		WebView webView = (WebView) base.getChildAt(1);
		assertEquals(WebViewActivity.url, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		// The button is index 0 and the WebView index 1, so reordering the layout breaks these
		// casts.
		Button close = (Button) base.getChildAt(0);
		assertEquals("关闭", close.getText().toString());
		close.performClick();
		assertTrue(activity.isFinishing());
	}
}
