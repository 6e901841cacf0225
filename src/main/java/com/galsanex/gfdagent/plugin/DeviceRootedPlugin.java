/*
 * Answers two JavaScript actions. check replies 1 or 0 from EmulatorDetector.isDeviceRooted.
 * params replies with a JSON object of user, channel, app, device, network and stored location
 * fields, read from GFDAgent, Build, NetUtils, AndroidUtil, EmulatorDetector and preferences. Any
 * other action returns false.
 */
package com.galsanex.gfdagent.plugin;

import android.os.Build;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.volley.net.NetUtils;
import com.galsanex.treefinancetools.AndroidUtil;
import com.galsanex.treefinancetools.EmulatorDetector;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.VersionUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRootedPlugin extends CordovaPlugin {

    private static final String DEVICE_ROOT_ACTIONS = "check"; // 设备是否Root手机
    private static final String PARAMS_ACTIONS = "params"; // 获取入参参数

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (DEVICE_ROOT_ACTIONS.equals(action)) {
            callbackContext.success(EmulatorDetector.isDeviceRooted() ? 1 : 0);
            return true;
        } else if (PARAMS_ACTIONS.equals(action)) {
            JSONObject jsonObject = new JSONObject();
            // A JSONException stops filling at that key, but the partly filled object is still
            // sent as success.
            try {
                // userid is left out when no user is logged in. putOpt also drops any field whose
                // value is null, so absent device values give missing keys rather than JSON nulls.
                if (GFDAgent.getInstance().getLoginUserInfo() != null)
                    jsonObject.putOpt("userid", GFDAgent.getInstance().getLoginUserInfo().getUserId()); //用户标志id
                jsonObject.putOpt("channelsource", GFDAgent.CHANNEL_NAME); //渠道来源
                jsonObject.putOpt("channel", GFDAgent.CHANNEL_CODE); //渠道标志符
                jsonObject.putOpt("platformid", 2); //平台id
                jsonObject.putOpt("appversion", GFDAgent.SDK_VERSION); //软件版本
                jsonObject.putOpt("phonebrand", Build.MANUFACTURER); //手机品牌
                jsonObject.putOpt("operatorname", NetUtils.b(GFDAgent.getInstance().getAppContext())); //运营商名称
                jsonObject.putOpt("phoneversion", String.valueOf(Build.VERSION.SDK_INT)); //手机操作系统版本
                jsonObject.putOpt("netmodel", NetUtils.a(GFDAgent.getInstance().getAppContext())); //网络环境
                jsonObject.putOpt("phonemodel", Build.MODEL); //手机型号
                jsonObject.putOpt("imei", AndroidUtil.getImei(GFDAgent.getInstance().getAppContext())); // 设备标识符
                jsonObject.putOpt("macaddress", AndroidUtil.getWifiMacAddress(GFDAgent.getInstance().getAppContext())); //Wi-Fi MAC地址
                jsonObject.putOpt("operatorcode", NetUtils.c(GFDAgent.getInstance().getAppContext())); // 运营商/地区代码
                // isjailbreak is stored as a boolean, whereas isemulator below is stored as 1 or
                // 0.
                jsonObject.putOpt("isjailbreak", EmulatorDetector.isDeviceRooted()); // 是否越狱
                jsonObject.putOpt("imsi", AndroidUtil.getImsi(GFDAgent.getInstance().getAppContext())); // imsi
                jsonObject.putOpt("comment", EmulatorDetector.getDeviceListing()); // 其他信息
                // From Lollipop on, SUPPORTED_ABIS is formatted by Arrays.toString, e.g.
                // [arm64-v8a, armeabi-v7a]. Older versions get the two legacy ABI fields with
                // labels.
                if(VersionUtils.hasLollipop())
                jsonObject.putOpt("cpuabi",Arrays.toString(Build.SUPPORTED_ABIS)); // cpuabi
                else jsonObject.putOpt("cpuabi", "CPU_ABI："+Build.CPU_ABI+"，CPU_ABI2："+Build.CPU_ABI2); // cpuabi
                jsonObject.putOpt("isemulator", EmulatorDetector.isEmulator() ? 1 : 0);// 是否模拟器
                // Latitude and longitude come from preferences with empty defaults and are joined
                // by a comma, so with nothing stored the value is just ",".
                jsonObject.put("positionData",PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(),"location_latitude","") +","+PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(),"location_longitude","")); // 坐标信息
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(jsonObject);
            return true;
        }
        return false;
    }


}
