/*
 * Provides the same result-code, app-ID, endpoint and orientation-key constants for the entity
 * package, without any callback methods.
 */
package com.billing.sdkplus.entity;

public interface ResultConstants {
	static final String RESULT_CODE_100 = "100";
	static final String RESULT_CODE_0 = "0";
	static final String RESULT_CODE_1 = "1";
	
	static final String RESULT_CODE_100_B = "100";
	
	static final String APP_ID_1888 = "1888";
	
	/**
	 * Both query URLs end with an open parameter, so the code or token is appended directly to
	 * form the full request.
	 */
	static final String TOKEN_URL = "http://mobile-auth.example/mobileSDK/api.php?type=get_token_by_code&debug=1&code=";
	static final String USER_INFO_URL = "http://mobile-auth.example/mobileSDK/api.php?type=get_userinfo_by_token&debug=1&token=";
	
	static final String LANDSCAPE_KEY = "is_landscape";
}
