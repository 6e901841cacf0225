package com.galsanex.treefinancetools.pojo;

/**
 * WebView cookie数据库中的一条cookie
 */
public class CCookie {
    private String name;
    private String value;
    private String domain;
    private String path;

    public CCookie(String name, String value, String domain, String path) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }
}
