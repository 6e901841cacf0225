package com.fenvetix.foundation.cordova.pluginfilter;

/**
 * 白名单文件中的键名.
 */
public enum FilterCharacterLable {
    whiteList, hosts, allow, deind
}
