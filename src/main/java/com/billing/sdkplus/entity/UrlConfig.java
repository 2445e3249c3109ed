/*
 * Holds private static base addresses for logging, SDK and open-API hosts, with no accessors
 * declared.
 */
package com.billing.sdkplus.entity;

public final class UrlConfig {
	private static String LOG_BASE_URL = "http://billing-log.example/";
	private static String SDK_BASE_URL = "http://billing-sdk.example/";
	private static String OPEN_API_BASE_URL = "https://openapi.360.cn/";
}
