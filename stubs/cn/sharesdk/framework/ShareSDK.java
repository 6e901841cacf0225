/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): hands out platforms by
 * name ("Wechat", "WechatMoments", "SinaWeibo", ...); see Platform for what sharing does here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(final String name) {
        return new Platform() {
            @Override
            public String getName() {
                return name;
            }
        };
    }
}
