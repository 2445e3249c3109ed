package com.billing.sdkplus.callback;

/**
 * 网络请求结果回调
 */
public interface HttpCallback {
	/** 请求失败 */
	void onFailure();

	/**
	 * @param content 服务器返回内容
	 */
	void onResponse(String content);
}
