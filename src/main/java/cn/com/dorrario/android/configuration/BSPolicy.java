package cn.com.dorrario.android.configuration;

/**
 * 调用策略：指纹服务地址
 */
public class BSPolicy {
    private String url;

    public BSPolicy() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
