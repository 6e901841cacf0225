/*
 * Configures the GFDAgent singleton from a Bundle and opens its screen. The colour, environment
 * and phone number are all set before show is called.
 */
package com.velrorio.lklcreditsdk.gfd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrorio.lklcreditsdk.LklCreditActivity;
import com.galsanex.gfdagent.sdk.GFDAgent;

public class GotoGfd {
    public static void start(Activity activity,Bundle data) {
        String color = data.getString("mainColor");
        // Overwrites any incoming "test" value with the activity's flag. This cast requires the
        // caller to be a LklCreditActivity.
        data.putBoolean("test",((LklCreditActivity)activity).isTest());
        boolean test = data.getBoolean("test", false);

        // "mainColor" must be a string Color.parseColor accepts, such as "#FF3366".
        GFDAgent.getInstance().setAgentNavBarColor(Color.parseColor(color));
        if (test) {
            GFDAgent.getInstance().testingEnvi();
        } else {
            GFDAgent.getInstance().productionEnvi();
        }
        String phone = data.getString("phone");
        // An empty or missing phone opens the agent without a number.
        if (TextUtils.isEmpty(phone))
            GFDAgent.getInstance().show(activity);
        else
            GFDAgent.getInstance().show(activity,phone);
    }
}
