package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 班级课程列表
 */

public class ClassCourseListApply {
    public String userId;     //用户编码
    public String orgId;      //机构id
    public String orgCode;    //机构编码
    public String classId;    // 班级id
    public int pageNo;        // 当前页数
    /**
     * Twenty rows per page unless the caller overrides it.
     */
    public int pageSize = 20; // 每页记录条数
}
