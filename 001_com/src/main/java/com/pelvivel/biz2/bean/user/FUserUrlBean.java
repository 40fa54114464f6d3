package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * The address that the user's pictures and files are uploaded to, as the workbench gives it
 * (/api/workbench/getUploadPath).
 */
public class FUserUrlBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
