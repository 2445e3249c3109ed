/*
 * Turns bytes into lowercase hex, two characters per byte; %02x prints a negative byte unsigned,
 * so -1 gives "ff".
 */
package com.billing.sdkplus.util;

/**
 * 编码工具
 */
public final class EncodeUtils {
	/**
	 * @param bytes 字节
	 * @return 小写十六进制文本
	 */
	public static String encode(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
