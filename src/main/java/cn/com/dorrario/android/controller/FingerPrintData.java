package cn.com.dorrario.android.controller;

/**
 * 当前设备指纹
 */
public class FingerPrintData {
    private static final FingerPrintData instance = new FingerPrintData();
    private String fingerPrint;
    private String traceId;

    public static FingerPrintData getInstance() {
        return instance;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
