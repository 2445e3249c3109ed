/*
 * Runs one form POST through ResponseCodeParser.post on AsyncTask's background thread and hands
 * the outcome to the callback on the main thread: onFailure after any exception, else onResponse
 * with the body. Each instance serves one request, since an AsyncTask executes only once.
 */
package com.billing.sdkplus.util;

import android.os.AsyncTask;

import com.billing.sdkplus.callback.HttpCallback;

import java.util.Map;

/**
 * 后台 POST 请求, 结果回调至 {@code HttpCallback}
 */
public class HttpTask extends AsyncTask<String, Void, String> {
	private static final String TAG = HttpTask.class.getName();
	private HttpCallback callback;
	private Map<String, Object> params;

	/**
	 * @param callback 结果回调
	 * @param params 表单参数
	 * @param url 请求地址
	 */
	public void request(HttpCallback callback, Map<String, Object> params, String url) {
		this.callback = callback;
		this.params = params;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			return ResponseCodeParser.post(urls[0], params, null);
		} catch (Exception e) {
			Logger.debug(TAG, "请求失败: " + e);
			// null marks failure for onPostExecute; a successful empty body arrives as "" and goes
			// to onResponse.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String content) {
		if (content == null) {
			callback.onFailure();
		} else {
			callback.onResponse(content);
		}
	}
}
