/*
 * Holds shared constants: JSON key names, an environment name, a permission-denied message, a
 * public key string, version numbers and two action codes.
 */
package com.quanora.kepler.internal;

/**
 * Kepler常量类
 */
public class Constants {
	
	public static final String JSON_KEY_IS_VERIFY_HTTPS = "isVerifyHttps",
			JSON_KEY_SSENV = "ssEnv", 
			DEF_DENIED_MESSAGE = "您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权",
			ENV_PRD = "prd";
	public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDwHQU77tsMBNbKnzVd+OZeINs7rPgGdV8owrau1Ox9a5axrJ2nak3dDQiD9Zt/UfkckZhqFYhDmzxYOgkYDmoP4fTMeqIwY4e0m4+WDTF6Ef74tEW2SeNwUVqBtcKD+DGEx9QTaWjOLu+wIw4f4gRuuro27oSctyNJfiJ625C32QIDAQAB";

    public static final String VERSION_NAME = "4.0.0";
	public static final int	VERSION_CODE = 400,
			ACTION_START_ILOAN = 1,
			ACTION_START_OLOAN = 2;

    /**
     * Returns a fixed timeout of 60 seconds that no setting can change.
     */
    public static int getDefaultAppEventsSessionTimeoutInSeconds() {
        return 60; // One minute
    }

}
