/*
 * Encrypts a text with AES in ECB mode with PKCS5 padding, using the key text's UTF-8 bytes
 * directly as the key, and returns single-line Base64.
 */
package com.billing.sdkplus.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密: AES, 以密钥文本的字节为密钥, 输出 Base64 文本
 */
public final class Encryptor {
	/**
	 * @param data 明文
	 * @param key 密钥文本
	 * @return Base64 密文
	 * @throws Exception 加密失败
	 */
	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key text must encode to 16, 24 or 32 bytes, or init throws; a 32-character hex text
		// gives a 256-bit key.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
