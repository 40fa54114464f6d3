/*
 * Message-list request carrying channel ids, a count, and an orderBy starting at 0.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangMsgListApply {
    public String channelIds;
    public int orderBy = 0;

    public int count;   //返回条数
}
