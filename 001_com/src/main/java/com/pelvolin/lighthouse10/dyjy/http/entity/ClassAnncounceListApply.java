/*
 * Paged request for one class, where pageSize has no default and stays 0 until set.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 班级公告列表
 */

public class ClassAnncounceListApply {

    public String userId;
    public int pageNo;
    public String orgId;
    public String orgCode;
    public String classId;

    public int pageSize; // 每页记录条数
}
