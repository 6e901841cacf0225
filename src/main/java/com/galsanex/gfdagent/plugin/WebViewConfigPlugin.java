/*
 * Handles WebView configuration requests from JavaScript. Bounce, pull-refresh and
 * background-colour actions are accepted and do nothing. "clearCookies" reads the saved cookie
 * list from the database first, then wipes the platform CookieManager and the Cordova webView's
 * cookie store, cache and history. It then writes back the saved cookies whose domain contains
 * none of the given strings. "clearALLCookies" wipes everything without restoring any cookie.
 */
package com.galsanex.gfdagent.plugin;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.treefinancetools.CookieUtils;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.pojo.CCookie;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 *   配置Cordova webview插件
 */
public class WebViewConfigPlugin extends CordovaPlugin {


    /**
     *设置弹性滚动开启关闭
     */
    final String SET_BOUNCE_ENABLE ="setBounceEnable";

    public WebViewConfigPlugin() {
    }

    /**
     *设置是否允许下拉刷新
     */
    final String SET_ALLOW_PULLREFRESH = "setAllowPullRefresh";
    /**
     *设置webview背景色
     */
    final String SET_BACKGROUNDCOLOR = "setBackgroundColor";
    final String CLEAR_COOKIES = "clearCookies";
    final String CLEAR_ALL_COOKIES = "clearALLCookies";


    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext){

        // These three actions return true with no change and send no callback result.
        if(SET_BOUNCE_ENABLE.equals(action)){

            return true;
        }

        if(SET_ALLOW_PULLREFRESH.equals(action)){

            return true;
        }
        if(SET_BACKGROUNDCOLOR.equals(action)){

            return true;
        }
        if(CLEAR_COOKIES.equals(action)){
            // Each argument is read with optString, so a non-string entry becomes its string form.
            String[]  urls = new String[args.length()];
            for(int index  = 0; index < urls.length; index++){
                urls[index] = args.optString(index);
            }

            // An empty argument list clears nothing and reports error code -1.
            if(urls.length>0){
                clearCookieHis(urls);
                callbackContext.success();
            }else{
                callbackContext.error(-1);
            }
            return true;
        }
        if(CLEAR_ALL_COOKIES.equals(action)){

            clearALLCookies();
            callbackContext.success();
            return true;
        }
        return false;
    }

    private void clearALLCookies() {
        // createInstance must run before getInstance so the sync manager exists.
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieSyncManager.getInstance().startSync();
        // Both the Android cookie store and the Cordova webView's cookie manager are cleared,
        // along with its cache and history.
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        webView.clearCache();
        webView.clearHistory();
        webView.getCookieManager().clearCookies();

    }

    /**
     * 清除webview cookie
     * @param urls
     */
    private void clearCookieHis(String[] urls) {

        //本地存储的cookie
        ArrayList<CCookie> localCookieList = CookieUtils.getAllCookieFromDB(cordova.getActivity());
        // The saved cookies were read before this wipe, so the survivors can be written back
        // afterwards.
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();

        // webView is checked for null here before it is cleared.
        if (webView != null) {
            webView.getCookieManager().clearCookies();
            webView.clearHistory();
            webView.clearCache();
        }
        // The saved list is filtered in place, then only what remains is rewritten.
        filterCookie(localCookieList, urls);
        setCookies(localCookieList);
    }

    /**
     * 删除指定domain的cookie
     *
     * @param localCookies
     * @param clearDomain
     */
    void filterCookie(ArrayList<CCookie> localCookies, String[] clearDomain) {
        // Matches are gathered first and removed after the loops, because removing from
        // localCookies during its for-each loop would throw ConcurrentModificationException.
        ArrayList<CCookie> removeCookies = new ArrayList<CCookie>();

        // A null domain array removes nothing, so every saved cookie is restored.
        if (null != clearDomain) {
            for (String domain : clearDomain) {
                for (CCookie cookie : localCookies) {
                    // Substring match: "example.com" matches cookie domains ".example.com" and
                    // "api.example.com".
                    if (cookie.getDomain().contains(domain)) {
                        removeCookies.add(cookie);
                        LogUtil.e("remove cookie:" + cookie.getName() + "; domain=" + cookie.getDomain());
                    }
                }
            }
        }

        // A cookie that matches several domains is added more than once, which removeAll handles
        // without harm.
        localCookies.removeAll(removeCookies);
    }


    /**
     * 将cookie写入webview的cookie库
     *
     * @param cookies
     */
    void setCookies(ArrayList<CCookie> cookies) {


        for (CCookie cookie : cookies) {
            // Builds a header such as "token=abc; domain=.example.com; path=/".
            StringBuilder builder = new StringBuilder();
            builder.append(cookie.getName());
            builder.append("=");
            builder.append(cookie.getValue());
            builder.append("; domain=");
            builder.append(cookie.getDomain());
            builder.append("; path=");
            builder.append(cookie.getPath());
            LogUtil.e("set cookie:" + cookie.getName() + "; domain=" + cookie.getDomain());
            // The cookie's domain serves as the URL argument of setCookie.
            webView.getCookieManager().setCookie(cookie.getDomain(), builder.toString());
            // Flush and sync run after each cookie, so each write is persisted before the next
            // one.
            webView.getCookieManager().flush();
            CookieSyncManager.getInstance().sync();
        }

    }
}
