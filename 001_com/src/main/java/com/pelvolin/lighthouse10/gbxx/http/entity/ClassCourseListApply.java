/*
 * Paged course query for one class; pageSize defaults to 20 and pageNo to 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassCourseListApply {

    public String classId;
    public int pageNo;
    public String orgCode;
    public String orgId;
    public String userId;
    public int pageSize=20;
}
