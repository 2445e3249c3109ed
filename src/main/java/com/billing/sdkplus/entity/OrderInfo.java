/*
 * Mutable holder for one order, shared by the game and the SDK: the game sets uid360, uid,
 * productId, amount and appKey, and a successful order request writes orderId and notifyUrl into
 * the same object. Fields start null and no setter checks its value.
 */
package com.billing.sdkplus.entity;

/**
 * 订单信息: 游戏设置请求参数, 订单请求成功后带回订单ID与通知地址
 */
public class OrderInfo {
	private String uid360;
	private String uid;
	private String productId;
	/**
	 * Text sent unchanged in the order form, e.g. "600".
	 */
	private String amount;
	private String appKey;
	private String orderId;
	private String notifyUrl;

	public String getUid360() {
		return uid360;
	}

	public void setUid360(String uid360) {
		this.uid360 = uid360;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
