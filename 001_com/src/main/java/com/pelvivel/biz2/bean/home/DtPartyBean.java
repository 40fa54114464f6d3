/*
 * Serializable holder pairing a code and message with a next_page number and a list of
 * ListDataBean entries. The outer fields are private and reached through getter/setter pairs.
 * ListDataBean mixes private fields that have accessors with public fields that have none, so code
 * must use both styles to read a full entry.
 */
package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding or removing
 * members changes it and makes older serialized streams fail to read.
 */
public class DtPartyBean implements Serializable {

    private String code;
    private String message;
    /**
     * Primitive int, so an unset value reads as 0, not null.
     */
    private int next_page;
    private List<ListDataBean> list_data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    /**
     * Keeps the given list reference; no copy is made.
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    /**
     * Also Serializable with a derived serialVersionUID, so its own member changes affect stored
     * forms independently of the outer class.
     */
    public static class ListDataBean implements Serializable{

        private String label;
        private String img_url;
        private String date_time;
        /**
         * The public fields id, origin, channel_id, link_url and appPic have no getters or setters
         * and are read directly.
         */
        public String id;
        public String origin;
        public String channel_id;
        private String channel_name_parent;
        private String share_url;
        public String link_url;
        private String channel;
        /**
         * A separate field from the private appPict and appPict1 below; setting one leaves the
         * others unchanged.
         */
        public String appPic;
        private String appPict;
        private String appPict1;
        private String mobileUrl;
        private String title;
        private String appPlay;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getChannel_name_parent() {
            return channel_name_parent;
        }

        public void setChannel_name_parent(String channel_name_parent) {
            this.channel_name_parent = channel_name_parent;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getAppPict() {
            return appPict;
        }

        public void setAppPict(String appPict) {
            this.appPict = appPict;
        }

        public String getAppPict1() {
            return appPict1;
        }

        public void setAppPict1(String appPict1) {
            this.appPict1 = appPict1;
        }

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAppPlay() {
            return appPlay;
        }

        public void setAppPlay(String appPlay) {
            this.appPlay = appPlay;
        }
    }
}
