/*
 * Sends the order-creation request. requestOrder gathers device fields and order fields into a
 * parameter map and hands them to a fresh HttpTask together with an OrderCallback. It keeps that
 * task in the package-visible task field, which OrderCallback sets back to null when a reply or
 * failure arrives.
 */
package com.billing.sdkplus.pay;

import android.content.Context;

import com.billing.sdkplus.callback.PayCallback;
import com.billing.sdkplus.entity.OrderInfo;
import com.billing.sdkplus.util.DeviceInfo;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用获取订单接口
 * @see {@code OrderCallback}
 */
public class PayOrderManager {
	static final String TAG = PayOrderManager.class.getName();
	private static final String PAY_URL = "http://billing-sdk.example/?ct=pay_360&ac=index"; 
	/**
	 * Shared with OrderCallback: it is non-null only while a request is pending, and requestOrder
	 * cancels any value it finds here before starting another.
	 */
	HttpTask task;
	
	public static PayOrderManager create() {
		return new PayOrderManager();
	}

	/**
	 * Returns false when nothing is pending; otherwise it returns whatever HttpTask.cancel
	 * reports.
	 */
	private boolean cancelTask() {
		if (task != null) {
			return task.cancel(true);
		}
		return false;
	}

	/**
	 * 请求生成订单号 
	 * @param context 上下文对象
	 * @param order 订单生成参数信息
	 * @param listener 用于订单请求后的回调
	 */
	public final void requestOrder(Context context, OrderInfo order, PayCallback listener) {
		// Only one order request is kept at a time. A pending earlier request is cancelled before
		// the field is overwritten by the new task.
		if (task != null) {
			task.cancel(true);
		}
		task = new HttpTask();
		Map<String, Object> params = new HashMap<String, Object>();
		
		try {
			DeviceInfo deviceInfo = new DeviceInfo(context);
			String ad_id = deviceInfo.getAdId();
			String channel_id = deviceInfo.getChannelId();
			String version = NetworkUtils.getVersion(context);
			String uid360 = order.getUid360();
			String amount = order.getAmount();
			String appKey = order.getAppKey();
			String uid = order.getUid();
			String productId = order.getProductId();
			
			Logger.debug(TAG, "ad_id:" + ad_id + ",uid_360:" + uid360 + ",uid:"
					+ uid + ",productId:" + productId + ",amount:" + amount
					+ ",app_key:" + appKey + ",version:" + version
					+ ",channel_id:" + channel_id);

			params.put("product_id", productId);
			params.put("ad_id", ad_id);
			params.put("uid_360", uid360);
			params.put("uid", uid);
			params.put("amount", amount);
			params.put("app_key", appKey);
			params.put("version", version);
			params.put("channel_id", channel_id);
			
		} catch (Exception e) {
			// An exception while reading device or order data is only printed. The request below
			// still goes out with the entries added before the failure.
			e.printStackTrace();
		}
		
		task.request(new OrderCallback(this, order, listener), params, PAY_URL);
	}
}
