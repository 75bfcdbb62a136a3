/*
 * Fetches a URL's body as UTF-8 text and hides every failure behind an empty result.
 */
package com.telrorex.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Plain HTTP GET requests.
 */
public class HttpUtil {
	private static final int TIMEOUT_MS = 10000;

	/** The response body, "" when the request fails. */
	public static String http_get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Both the connect and the read give up after ten seconds, which then yields "" like
			// any other failure.
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			InputStream in = connection.getInputStream();
			try {
				// An empty body makes next() throw, so it also comes back as "", and callers
				// cannot tell it from a failed request.
				return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
	}

	public static String mHttpGet(String url) {
		return http_get(url);
	}
}
