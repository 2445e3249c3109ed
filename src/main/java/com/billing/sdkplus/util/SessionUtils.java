/*
 * Gives a new random UUID in its 36-character text form.
 */
package com.billing.sdkplus.util;

import java.util.UUID;

/**
 * 会话串生成
 */
public final class SessionUtils {
	/**
	 * @return 新的随机会话串
	 */
	public static String createSession() {
		return UUID.randomUUID().toString();
	}
}
