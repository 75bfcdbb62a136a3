/*
 * Shows the page at the static url in a vertical layout with a close button above a web view, and
 * keeps the screen in portrait while visible. Callers must assign url before starting the
 * activity, because it is read only once in onCreate.
 */
package com.welvodex.unity.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class WebViewActivity extends Activity {
	public static String url;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		LinearLayout base = new LinearLayout(this);
		base.setOrientation(LinearLayout.VERTICAL);
		{
			LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			base.setLayoutParams(parameter);
		}

		Button btnClose = new Button(this);
		btnClose.setText("关闭");
		// Closing only finishes this activity and returns to the one that started it.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});
		{
			LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			btnClose.setLayoutParams(parameter);
		}
		base.addView(btnClose);

		WebView webview = new WebView(this);
		{
			LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			webview.setLayoutParams(parameter);
		}
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// A change to url after this point does not reload the page.
		webview.loadUrl(url);
		base.addView(webview);

		setContentView(base);
	}
	
    @Override protected void onResume() {
		// Keep the page in portrait orientation
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
    	super.onResume();
    }
	
}
