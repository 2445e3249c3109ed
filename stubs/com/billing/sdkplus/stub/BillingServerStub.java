/*
 * A plain stand-in for the billing server at billing-sdk.example, for the tests only: not the real
 * server. It listens on 127.0.0.1 and answers the SDK's two calls; tests reach it through the JVM's
 * http.proxyHost/http.proxyPort settings.
 */
package com.billing.sdkplus.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * {@code ct=pc_index}: decrypts {@code u} with the key derived from {@code s} and answers its sdk_id;
 * {@code ct=pay_360}: keeps the form and answers a new order_id and notify_url.
 */
public final class BillingServerStub {
	/** The errno every answer carries. */
	public volatile String errno = "0";
	/** The sdk_id that pc_index answers. */
	public volatile String sdkId = "2";
	/** What pc_index last decrypted from {@code u}. */
	public volatile String decrypted;
	/** The form pay_360 last received. */
	public volatile Map<String, String> orderForm;
	/** How many requests came in. */
	public volatile int requests;
	private final HttpServer server;

	public BillingServerStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		requests++;
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		String answer;
		if (exchange.getRequestURI().toString().contains("ct=pc_index")) {
			answer = pcIndex(form.get("u"), form.get("s"));
		} else {
			orderForm = form;
			answer = "{\"errno\":\"" + errno + "\",\"data\":{\"order_id\":\"order" + requests
					+ "\",\"notify_url\":\"http://billing-sdk.example/notify\"}}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String pcIndex(String u, String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			String key = String.format("%032x", new BigInteger(1, md5));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(u)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "{\"errno\":\"1\"}";
		}
		return "{\"errno\":\"" + errno + "\",\"data\":{\"sdk_id\":\"" + sdkId + "\"}}";
	}
}
