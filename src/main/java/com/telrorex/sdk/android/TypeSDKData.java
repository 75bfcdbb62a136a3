/*
 * Each data set is one JSON object of values. Setters and getters never throw: bad input becomes a
 * log line, "" or 0. The subclasses only give the game's data sets separate types.
 */
package com.telrorex.sdk.android;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value data exchanged with the game as a JSON object.
 */
public class TypeSDKData {

	public static class BaseData {
		private JSONObject data = new JSONObject();

		public void SetData(String key, String value) {
			try {
				data.put(key, value);
			} catch (JSONException e) {
				TypeSDKLogger.e("SetData " + key + ": " + e);
			}
		}

		/** The value as text, "" when absent. */
		public String GetData(String key) {
			Object value = data.opt(key);
			// JSONObject.NULL counts as absent. Other values, such as numbers or nested objects
			// merged in by StringToData, come back as their JSON text.
			return value == null || value == JSONObject.NULL ? "" : value.toString();
		}

		/** The value as a whole number, 0 when absent or not a number. */
		public int GetInt(String key) {
			try {
				// For example, " 42 " gives 42, while "4.5", "" or a value beyond int range gives
				// 0.
				return Integer.parseInt(GetData(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public String DataToString() {
			return data.toString();
		}

		/** Merges the keys of a JSON object into this data; text that is no JSON object is logged. */
		public void StringToData(String json) {
			try {
				// Parsing happens before any put, so malformed text leaves the data unchanged.
				// Keys already present are overwritten and all others are kept.
				JSONObject source = new JSONObject(json);
				Iterator<String> keys = source.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					data.put(key, source.get(key));
				}
			} catch (JSONException e) {
				TypeSDKLogger.e("StringToData: " + e);
			}
		}

		/** Copies one key's value from another data set. */
		public void CopyAtt(BaseData source, String key) {
			// A key absent in the source becomes "" here rather than staying absent.
			SetData(key, source.GetData(key));
		}
	}

	public static class PlatformData extends BaseData {
	}

	public static class UserInfoData extends BaseData {
	}

	public static class PayInfoData extends BaseData {
	}

	public static class PayResultData extends BaseData {
	}
}
