package com.billing.sdkplus.init;

import android.app.Activity;

/**
 * 由游戏实现: 支付SDK选定后开始初始化
 */
public interface InitCallback {
	/**
	 * @param activity 发起者
	 */
	void startInit(Activity activity);
}
