/*
 * Request for the site and channel list, keyed by siteId alone.
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 获取站点、频道列表
 */
public class ChannelListApply {

    public String siteId;
}
