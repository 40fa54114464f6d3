/*
 * Paging-only query; both pageSize and pageNo start at 0 unless they are set.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class NoticeListApply {

    public int pageSize;
    public int pageNo;
}
