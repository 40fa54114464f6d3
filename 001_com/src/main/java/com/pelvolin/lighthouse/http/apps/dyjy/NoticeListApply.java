/*
 * Paging request. Neither field has a default, unlike other list requests whose pageSize starts at
 * 20.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class NoticeListApply {
    public int pageNo; //第几页
    public int pageSize; // 每页条数
}
