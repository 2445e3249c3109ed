/*
 * Reads and writes single strings in a named private SharedPreferences file; a key never written
 * reads as null.
 */
package com.billing.sdkplus.storage;

import android.content.Context;

/**
 * SharedPreferences 存取
 */
public class PreferenceStore {
	/**
	 * @param context 上下文对象
	 * @param key 键
	 * @param fileName 文件名
	 * @return 存储的值, 无则为 null
	 */
	public String getString(Context context, String key, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * @param context 上下文对象
	 * @param key 键
	 * @param value 值
	 * @param fileName 文件名
	 */
	public void putString(Context context, String key, String value, String fileName) {
		// apply writes to disk in the background, yet a getString right after, in the same
		// process, already sees the new value.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
