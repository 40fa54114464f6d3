/*
 * Request for one page of a channel's items; page is sent as a String.
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 获取站点下某个频道的数据列表
 */
public class NewsListChannelDataApply {

    public String page;
    public String channelId;

}
