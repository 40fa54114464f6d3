package com.pelvivel.appcommon.widget.ninegridimageview;

/**
 * One picture of a nine-grid: the address it is loaded from.
 */
public class UserViewInfo {
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
