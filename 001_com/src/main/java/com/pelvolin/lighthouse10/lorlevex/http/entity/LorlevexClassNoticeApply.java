/*
 * Request body for a class's notices, paged with String pagenum and pagesize.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

/**
 * 班级公告申请
 */

public class LorlevexClassNoticeApply {

    public String classId;
    public String pagenum;
    public String pagesize;

}
