package com.pelvivel.biz2.bean.search;

import java.io.Serializable;

/**
 * Reply of the short-link service: the short address made for a long one. It comes as it is, not
 * wrapped in ResponseSlbBean2, so it carries its own success flag and message.
 */
public class LongurlBean implements Serializable {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String longUrl;
        private String shortUrl;

        public String getLongUrl() {
            return longUrl;
        }

        public void setLongUrl(String longUrl) {
            this.longUrl = longUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }
    }
}
