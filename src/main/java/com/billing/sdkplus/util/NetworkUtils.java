/*
 * Static device queries: whether a network is connected, which carrier type the SIM's operator
 * code maps to, and the host app's versionName.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络与运营商信息
 */
public final class NetworkUtils {
	/**
	 * @param context 上下文对象
	 * @return 当前网络是否已连接
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, as when offline, gives null here and so false.
		return info != null && info.isConnected();
	}

	/**
	 * @param context 上下文对象
	 * @return 运营商类型: "1" 移动, "2" 联通, "3" 电信, 其他为 "0"
	 */
	public static String getOperatorType(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC+MNC digits, or an empty text when unknown.
		String operator = manager.getSimOperator();
		// Codes are matched exactly, e.g. "46007" gives "1"; an empty or unlisted code falls
		// through to "0".
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return "1";
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			return "2";
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return "3";
		}
		return "0";
	}

	/**
	 * @param context 上下文对象
	 * @return 宿主应用的 versionName
	 * @throws PackageManager.NameNotFoundException 找不到宿主应用
	 */
	public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
		// versionName is null when the manifest sets none.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
