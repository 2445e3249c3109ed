/*
 * Computes the 16-byte MD5 digest of a text's UTF-8 bytes; EncodeUtils.encode turns it into 32 hex
 * characters.
 */
package com.billing.sdkplus.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public final class CryptoUtils {
	/**
	 * @param text 原文
	 * @return 原文 UTF-8 字节的 MD5 摘要
	 * @throws NoSuchAlgorithmException 无 MD5 实现
	 */
	public static byte[] digest(String text) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
	}
}
