package com.billing.sdkplus.callback;

import com.billing.sdkplus.entity.OrderInfo;

/**
 * 由游戏实现: 接收订单请求结果
 */
public interface PayCallback {
	/**
	 * @param order 已设置订单ID与通知地址的订单, 失败时为 null
	 */
	void onOrderResult(OrderInfo order);
}
