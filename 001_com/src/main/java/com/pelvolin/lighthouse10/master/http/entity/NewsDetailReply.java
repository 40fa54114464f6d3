/*
 * Detail of one news item, carrying its title, share_url and other display fields. It implements
 * ApiResponse with no status fields: isSuccess always returns true, the reply code 0 and the error
 * message null, so this object never reports a failure itself. putNewsBeanValue hands its data to
 * a NewsBean.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.master.entity.NewsBean;

import app.http.ApiResponse;

/**
 * 获取title和share_url
 */
public class NewsDetailReply implements ApiResponse {

    public String id;
    public String title;
    public String channel_id;
    public String channel;
    public String date_time;
    public String label;
    public String share_url;
    public String img_url;
    public String link_url;
    public String media_type;
    public String appPlay;
    public String appPict;
    public String appPict1;

    public boolean isChecked;

    /**
     * Copies all fourteen fields onto newsBean, nulls included, so a value missing from this reply
     * clears the one in newsBean; a null newsBean throws NullPointerException.
     */
    public void putNewsBeanValue(NewsBean newsBean) {
        newsBean.id = id;
        newsBean.img_url = img_url;
        newsBean.media_type = media_type;
        newsBean.title = title;
        newsBean.link_url = link_url;
        newsBean.share_url = share_url;
        newsBean.date_time = date_time;
        newsBean.label = label;
        newsBean.channel = channel;
        newsBean.channel_id = channel_id;
        newsBean.appPlay = appPlay;
        newsBean.appPict = appPict;
        newsBean.appPict1 = appPict1;
        newsBean.isChecked = isChecked;

    }


    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public int getReplyCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }
}
