package com.galsanex.gfdagent.sdk.model;

import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.treefinancetools.PreferenceUtils;

/**
 * 登录会话，读取 GFDAgent.setLoginUserInfo 写入的 ds_userName、token、userId
 */
public class LoginUserInfo {

    public LoginUserInfo() {
    }

    public String getUserName() {
        return PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(), "ds_userName", "");
    }

    public String getToken() {
        return PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(), "token", "");
    }

    public String getUserId() {
        return PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(), "userId", "");
    }
}
