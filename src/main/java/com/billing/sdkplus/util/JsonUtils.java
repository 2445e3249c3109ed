/*
 * Parses the text as a JSON object and returns one key's value as text, numbers included; bad text
 * or a missing key throws JSONException.
 */
package com.billing.sdkplus.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 读取工具
 */
public final class JsonUtils {
	/**
	 * @param json JSON 对象文本
	 * @param key 键
	 * @return 键对应的值, 嵌套对象为其 JSON 文本
	 * @throws JSONException 文本不可解析或键不存在
	 */
	public static String getString(String json, String key) throws JSONException {
		return new JSONObject(json).getString(key);
	}
}
