/*
 * Reads the user-info answer for a token into an id. An answer that is no JSON gives null, while a
 * JSON error answer gives an object whose isValid is false, so callers must check both.
 */
package com.dorratro.channel.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 360 user that the open API's user-info call answers for an access token.
 */
public class QihooUserInfo {
	private String id;

	/** The user of a user-info answer; null for text that is no JSON object. */
	public static QihooUserInfo parseJson(String json) {
		try {
			QihooUserInfo userInfo = new QihooUserInfo();
			userInfo.id = new JSONObject(json).optString("id");
			return userInfo;
		} catch (JSONException e) {
			return null;
		}
	}

	/** An error answer carries no user id. */
	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}
}
