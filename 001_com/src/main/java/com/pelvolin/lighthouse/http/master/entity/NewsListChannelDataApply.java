/*
 * Request for one page of news in a channel; page is a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class NewsListChannelDataApply {
    public String channelId;
    public String page;
}
