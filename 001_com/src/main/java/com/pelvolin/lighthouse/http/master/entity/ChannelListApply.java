/*
 * Request for the channel list of one site, chosen by siteId.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ChannelListApply {
    /**
     * 版本页标识0政务文广，1政务公开
     */
    public String siteId;
}
