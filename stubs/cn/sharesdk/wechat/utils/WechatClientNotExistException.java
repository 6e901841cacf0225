/*
 * Stand-in for ShareSDK's "WeChat app not installed" error
 * (cn.sharesdk.wechat.utils.WechatClientNotExistException).
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
