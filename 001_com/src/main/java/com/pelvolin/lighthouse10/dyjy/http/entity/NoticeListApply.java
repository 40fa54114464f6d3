/*
 * Holds a paging request for the notice list; both numbers are 0 when left unset.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 1.通知公告 2.公告点击后查看
 */

public class NoticeListApply {
    public int pageSize;
    public int pageNo;
}
