/*
 * Request for a page of notices for one classId, with paging values as strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexClassNoticeApply {

    public String pagesize;
    public String pagenum;//开始索引
    public String classId;
}
