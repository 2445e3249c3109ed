/*
 * Reads the host app's manifest meta-data and the SIM state through the Context kept from
 * construction. Meta-data lookups return null instead of throwing when the package, the meta-data
 * bundle or the key is missing.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 设备与宿主应用信息
 */
public class DeviceInfo {
	private static final String TAG = DeviceInfo.class.getName();
	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * @return 宿主应用 meta-data 中的 ad_id
	 */
	public String getAdId() {
		return getMetaData("ad_id");
	}

	/**
	 * @return 宿主应用 meta-data 中的 channel_id
	 */
	public String getChannelId() {
		return getMetaData("channel_id");
	}

	/**
	 * @return SIM 卡未就绪时为 "0", 否则为 "1"
	 */
	public String getSimState() {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Every state but SIM_STATE_READY, such as absent or PIN-locked, gives "0".
		return manager.getSimState() == TelephonyManager.SIM_STATE_READY ? "1" : "0";
	}

	private String getMetaData(String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			// toString also turns non-string meta-data into text, e.g. a numeric manifest value 7
			// gives "7".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			Logger.debug(TAG, "读取 meta-data 失败: " + key);
			return null;
		}
	}
}
