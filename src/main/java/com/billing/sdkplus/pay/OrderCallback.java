/*
 * Turns the order-creation HTTP reply into either a filled OrderInfo or null for the PayCallback.
 * It then clears the manager's shared task field, so a non-null task in PayOrderManager means a
 * request is still pending.
 */
package com.billing.sdkplus.pay;

import com.billing.sdkplus.callback.HttpCallback;
import com.billing.sdkplus.callback.PayCallback;
import com.billing.sdkplus.entity.OrderInfo;
import com.billing.sdkplus.entity.ResultConstants;
import com.billing.sdkplus.util.JsonUtils;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ResponseCodeParser;

import org.json.JSONException;

/**
 * 解析交易ID返回信息，并回调至上层做进一步处理
 * 
 * @see {@code PayCallback}
 */
final class OrderCallback implements HttpCallback {
	private OrderInfo order;
	private PayCallback listener;
	private PayOrderManager manager;

	OrderCallback(PayOrderManager manager, OrderInfo order, PayCallback listener) {
		this.manager = manager;
		this.order = order;
		this.listener = listener;
	}

	@Override
	public final void onFailure() {
		listener.onOrderResult(null);
		// Failure also clears the shared task, so the next requestOrder has no finished task to
		// cancel.
		manager.task = null;
	}

	@Override
	public final void onResponse(String content) {
		Logger.debug(PayOrderManager.TAG, "onResponse=" + content);
		try {
			// Only error code "0" counts as success; any other code, including a null one, yields
			// a null order.
			if (ResultConstants.RESULT_CODE_0.equals(ResponseCodeParser.getErrorCode(content))) { // 获取信息成功
				Logger.debug(PayOrderManager.TAG, "获取信息成功,返回码为0,获取订单ID成功!");
				// The data field is itself JSON text, so order_id and notify_url come from a
				// second parse of it.
				String data = JsonUtils.getString(content, "data");
				String orderId = JsonUtils.getString(data, "order_id");
				String notifyUrl = JsonUtils.getString(data, "notify_url");

				order.setOrderId(orderId);
				order.setNotifyUrl(notifyUrl);
				listener.onOrderResult(order);
			} else {
				Logger.debug(PayOrderManager.TAG, "获取订单失败!");
				listener.onOrderResult(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(PayOrderManager.TAG, "数据格式错误!");
			listener.onOrderResult(null);
		}

		// Reached after success, a non-zero code and a parse error alike, so the pending marker is
		// dropped once any handled reply arrives.
		manager.task = null;
	}
}
