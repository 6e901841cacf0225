package com.fenvetix.foundation.cordova.pluginfilter;

/**
 * 白名单条目: the hosts it covers and the allowed and denied plugin lists.
 */
public class FilterEntry {

    private String hosts;
    private String allow;
    private String deind;

    public String getHosts() {
        return hosts;
    }

    public void setHosts(String hosts) {
        this.hosts = hosts;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getDeind() {
        return deind;
    }

    public void setDeind(String deind) {
        this.deind = deind;
    }
}
