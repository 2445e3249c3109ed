/*
 * Sends a form-encoded POST and reads the whole reply as UTF-8 text, and pulls the errno field out
 * of a JSON reply. post blocks for the whole exchange, so it belongs off the main thread, as
 * HttpTask calls it.
 */
package com.billing.sdkplus.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;

/**
 * 服务器请求与返回码解析
 */
public final class ResponseCodeParser {
	private static final String TAG = ResponseCodeParser.class.getName();

	/**
	 * @param content 服务器返回内容
	 * @return 返回码 errno
	 * @throws JSONException 内容不可解析
	 */
	public static String getErrorCode(String content) throws JSONException {
		// The value is read as text, so a numeric errno 0 also gives "0".
		return JsonUtils.getString(content, "errno");
	}

	/**
	 * 以表单方式 POST 参数
	 * @param url 地址
	 * @param params 表单参数
	 * @param headers 附加请求头, 可为 null
	 * @return 返回内容
	 * @throws IOException 请求失败
	 */
	public static String post(String url, Map<String, Object> params, Map<String, String> headers) throws IOException {
		// Keys and values are URL-encoded as UTF-8 and joined by & in the map's iteration order;
		// String.valueOf makes a null value "null", so {a=1, b="x y"} gives "a=1&b=x+y", and empty
		// params give an empty body.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		Logger.debug(TAG, "POST " + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// getInputStream throws IOException for a status of 400 or more, so error answers
			// reach callers as exceptions, not text.
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
