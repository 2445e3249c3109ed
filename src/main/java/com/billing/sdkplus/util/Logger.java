/*
 * Writes debug messages to logcat under the given tag.
 */
package com.billing.sdkplus.util;

import android.util.Log;

/**
 * SDK 日志输出
 */
public final class Logger {
	/**
	 * @param tag 标签
	 * @param msg 信息
	 */
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
