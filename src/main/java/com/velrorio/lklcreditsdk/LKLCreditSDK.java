/*
 * Offers a single entry point that opens LklCreditActivity.
 */
package com.velrorio.lklcreditsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LKLCreditSDK {

	/**
	 * Packs the token, platform, main colour and test flag into the intent extras. No
	 * FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start an activity directly.
	 */
	public static void startLklCreadit(Context context, String token,
			String platform, String mainColor,boolean isTest) {

		Intent intent = new Intent(context, LklCreditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("token", token);
		bundle.putString("platform", platform);
		bundle.putString("mainColor", mainColor);
		bundle.putBoolean("isTest", isTest);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
