/*
 * Message list request body: channelIds as one string, with count and orderBy left at 0 until set.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ZaoZhuangMsgListApply {

    public String channelIds;
    public int count;
    public int orderBy;
}
