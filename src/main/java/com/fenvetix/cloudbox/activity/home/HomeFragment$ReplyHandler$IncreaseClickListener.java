/*
 * Opens the increase business from the activation button that HomeFragment$ReplyHandler shows for
 * account status 0 or 2, and passes the cached merchant info as intent extras.
 */
package com.fenvetix.cloudbox.activity.home;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fenvetix.foundation.util.TypeConvertionUtil;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class HomeFragment$ReplyHandler$IncreaseClickListener implements View.OnClickListener {
    final HomeFragment$ReplyHandler outerHandler;

    HomeFragment$ReplyHandler$IncreaseClickListener(HomeFragment$ReplyHandler handler) {
        outerHandler = handler;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        try {
            // fastjson serializes the merchant info with PascalNameFilter, which capitalizes each
            // property name. The text is then parsed into an org.json object and converted to a
            // Bundle.
            intent.putExtras(TypeConvertionUtil.jsonToBundle(new JSONObject(com.alibaba.fastjson.JSONObject.toJSONString(ApplicationEx.getInstance().getMerchantInfo(), new PascalNameFilter(), new SerializerFeature[0]))));
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        // If parsing fails, only the stack trace is printed, and the launch still runs without
        // extras.
        BusinessLauncher.getInstance().launchWithIntent("increase", intent);
    }
}
