/*
 * Starts a KeplerAgent loan flow from values in a Bundle and relays its results. The flow runs
 * through a wrapping callback: results reach the caller's callback after local handling, and any
 * failure that carries a code and message also shows a toast. The request is a JSON string built
 * from Bundle entries, with the environment chosen by the "test" flag.
 */
package com.velrorio.lklcreditsdk.pahp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.quanora.kepler.api.KeplerAgent;
import com.quanora.kepler.api.KeplerCallback;
import com.quanora.kepler.internal.Parameters;

public class GotoPahp {
    public static void start(
            final Activity activity,
            Bundle data,
            final KeplerCallback callback) {
        // Wraps the caller's callback, which may be null; every event is forwarded only when a
        // callback is present.
        KeplerCallback listener = new KeplerCallback()
        {

            @Override
            public final void onCompleted(Bundle bundle)
            {
                if ((bundle.containsKey("code")) && (bundle.containsKey("msg")) && (bundle.containsKey("accountKey"))) {
                    StringBuilder builder = new StringBuilder("accountKey:");
                    builder.append(bundle.get("accountKey"));
                }
                if(callback!=null)
                    callback.onCompleted(bundle);
            }

            @Override
            public final void onFailure(int status, Bundle bundle)
            {
                // Only when both keys exist is a short toast shown (duration 0), in the form
                // "code#msg", for example "1001#timeout".
                if ((bundle.containsKey("code")) && (bundle.containsKey("msg")))
                    Toast.makeText(activity, bundle.getInt("code", -1) + "#" + bundle.getString("msg", ""), 0).show();
                if(callback!=null)
                    callback.onFailure(status,bundle);
            }

            @Override
            public final void onExit(Bundle bundle)
            {
                if(callback!=null)
                    callback.onExit(bundle);
            }
        };
        // A missing "test" entry means production.
        boolean test = data.getBoolean("test", false);
        String otherInfo = data.getString("faceParam");
        String title = data.getString("title");
        String color = data.getString("mainColor");
        // The same environment value feeds both ssEnv and pafEnv.
        String env = test ? "stg1" : "prd";
        String channel = data.getString("channel");
        String lat = data.getString("latitude");
        // The longitude is read under the key "lontitude", so the caller must use that exact
        // spelling.
        String lng = data.getString("lontitude");
        String city = data.getString("city");
        String addr = data.getString("addr");
        String mobileNo = data.getString("mobileNo");
        String idName = data.getString("uname");
        String idNo = data.getString("idNo");
        String uid = data.getString("uid");

        // Maps Bundle keys to request fields: mainColor fills both bar and button colours, idNo
        // becomes "id", and uid becomes "secondMapping". In test mode a fixed name replaces
        // "uname".
        KeplerAgent.startILoan(activity,
                Parameters.toJSON()

                        .add("ssEnv", env)
                        .add("pafEnv", env)
                        .add("titleBarColor", color)
                        .add("buttonColor", color)
                        .add("channelId", channel)
                        .add("id", idNo)
                        .add("name", test ? "大人行卡":idName)
                        .add("mobile", mobileNo)
                        .add("lat", lat)
                        .add("lng", lng)
                        .add("city", city)
                        .add("secondMapping", uid)
                        .add("address", addr)
                        .build().toString(), listener);
    }
}
