package cn.com.dorrario.android.obj.ex;

/**
 * 指纹获取失败
 */
public class FingerprintException extends Exception {
    private String errorCode;

    public FingerprintException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FingerprintException(String message) {
        super(message);
    }

    public String getErrorCode() {
        return errorCode;
    }
}
