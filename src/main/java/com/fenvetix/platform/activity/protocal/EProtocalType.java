package com.fenvetix.platform.activity.protocal;

/**
 * Agreements shown by ProtocalActivity: the page under the web root's "agreement/" folder of the
 * installed bundle (else the APK's assets/agreement/) and its title.
 */
public enum EProtocalType {
    SERVICE_PROTOCAL("service_protocal.html", "服务协议");

    private final String fileName;
    private final String title;

    EProtocalType(String fileName, String title) {
        this.fileName = fileName;
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }
}
