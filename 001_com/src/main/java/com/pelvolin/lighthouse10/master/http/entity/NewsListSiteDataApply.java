/*
 * Site list request; page and the channelIds string are both text.
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 获取站点下的数据列表
 */
public class NewsListSiteDataApply {

    public String siteId;
    public String channelIds;
    public String page;

}
