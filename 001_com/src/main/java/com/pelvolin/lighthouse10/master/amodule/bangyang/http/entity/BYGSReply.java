/*
 * Carries one content item's reply values as twelve strings on top of BaseReplyBean85, with a
 * plain getter and setter for each and no checks or conversion.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * Its fields match those of BangYangMainReply.StudyListBean.ListBeanX one for one, so a change to
 * one list of fields usually has to be mirrored in the other.
 */
public class BYGSReply extends BaseReplyBean85 {

    /**
     * Each field is a private String that stays null until its setter runs; no getter supplies a
     * default.
     */
    private String id;
    private String title;
    private String date_time;
    private String operation;
    private String media_type;
    private String channel;
    private String channel_id;
    private String link_channel_id;
    private String label;
    private String appPlay;
    private String share_url;
    private String tagshow;

    /**
     * The getters and setters only read or write their own field, so a setter accepts null or an
     * empty string unchanged.
     */
    public String getAppPlay() {
        return appPlay;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLink_channel_id() {
        return link_channel_id;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getOperation() {
        return operation;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTagshow() {
        return tagshow;
    }

    public String getTitle() {
        return title;
    }

    public void setAppPlay(String appPlay) {
        this.appPlay = appPlay;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink_channel_id(String link_channel_id) {
        this.link_channel_id = link_channel_id;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTagshow(String tagshow) {
        this.tagshow = tagshow;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
