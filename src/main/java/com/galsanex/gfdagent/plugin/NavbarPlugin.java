/*
 * Lets JavaScript drive the native header of the hosting activity: show or hide it, set its title,
 * and set image buttons on each side whose taps call back into the page. execute reads the first
 * argument, posts the view change to the UI thread and replies success at once, so success means
 * the change was queued, not applied. Views are found by id in the current activity, and a change
 * is silently skipped when its id is absent.
 */
package com.galsanex.gfdagent.plugin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class NavbarPlugin extends CordovaPlugin {
    private static final String PLUGIN_NAV_HIDDEN = "setNavHidden"; // 设置导航栏隐藏和显示
    private static final String PLUGIN_SET_TITLE = "setTitle"; // 设置标题
    private static final String PLUGIN_SET_RIGHT_ITEM = "setRightItem"; // 设置右侧按钮
    private static final String PLUGIN_SET_LEFT_ITEM = "setLeftItem"; // 设置左侧按钮

    /**
     * Missing or non-string arguments come back as null, which each action handles as its default:
     * header shown, button removed.
     */
    private String getParamAtIndex(JSONArray array, int index) {
        if (index < array.length()) {
            try {
                return array.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 设置导航条标题
     */
    private void setNavBarTitle(final String title) {
        // View changes have to happen on the UI thread, so both the lookup and the update run
        // inside the posted Runnable.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tvTitle = (TextView) cordova.getActivity().findViewById(R.id.tv_title);
                if (tvTitle == null) return;

                tvTitle.setText(title);
            }
        });
    }

    /**
     * 设置导航条隐藏还是显示
     */
    private void setNavBarHidden(final boolean gone) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout llytHeader = (RelativeLayout) cordova.getActivity().findViewById(R.id.llyt_header);
                if (llytHeader == null) return;

                ViewUtils.setGone(llytHeader, gone);
            }
        });
    }

    private void setRightNavBtn(final String imageUrl) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageButton rightBtn = (ImageButton) cordova.getActivity().findViewById(R.id.ibtn_operation);
                if (rightBtn == null) return;

                // A URL that passes isNotTrimBlank is loaded through VolleyUtil.a and gets a tap
                // handler. Otherwise the listener is removed and the button made invisible, so an
                // earlier handler no longer fires.
                if (StringUtils.isNotTrimBlank(imageUrl)) {
                    VolleyUtil.a(imageUrl, rightBtn);

                    rightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // JS代码回调
                            webView.loadUrl("javascript:DS.navBar.rightButtonClick()");
                        }
                    });
                    ViewUtils.setInvisible(rightBtn, false);
                } else {
                    rightBtn.setOnClickListener(null);
                    ViewUtils.setInvisible(rightBtn, true);
                }
            }
        });
    }

    private void setLeftNavBtn(final String imageUrl) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Follows the same pattern as the right button, on the ibtn_back view, calling
                // DS.navBar.leftButtonClick() on tap.
                ImageButton leftBtn = (ImageButton) cordova.getActivity().findViewById(R.id.ibtn_back);
                if (leftBtn == null) return;

                if (StringUtils.isNotTrimBlank(imageUrl)) {
                    VolleyUtil.a(imageUrl, leftBtn);
                    leftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:DS.navBar.leftButtonClick()");
                        }
                    });
                    ViewUtils.setInvisible(leftBtn, false);
                } else {
                    leftBtn.setOnClickListener(null);
                    ViewUtils.setInvisible(leftBtn, true);
                }
            }
        });
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (PLUGIN_NAV_HIDDEN.equals(action)) {
            String isHidden = getParamAtIndex(args, 0);
            // Only the exact string hidden hides the header; any other value, including null,
            // shows it.
            if ("hidden".equals(isHidden)) {
                setNavBarHidden(true);
            } else {
                setNavBarHidden(false);
            }
            callbackContext.success();
            return true;
        } else if (PLUGIN_SET_TITLE.equals(action)) {
            String title = getParamAtIndex(args, 0);
            setNavBarTitle(title);
            callbackContext.success();
            return true;
        } else if (PLUGIN_SET_RIGHT_ITEM.equals(action)) {
            String rightItem = getParamAtIndex(args, 0);
            setRightNavBtn(rightItem);
            callbackContext.success();
            return true;
        } else if (PLUGIN_SET_LEFT_ITEM.equals(action)) {
            String leftItem = getParamAtIndex(args, 0);
            setLeftNavBtn(leftItem);
            callbackContext.success();
            return true;
        }
        // Unknown actions get an error reply and a false return.
        callbackContext.error("can shu bu pi pei");
        return false;
    }
}
