/*
 * Plain public-field holder for organisation id and code, a user, and a numeric course id.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 加入自定义课程列表Entity
 */
public class AddCustCourseApply {
    public String orgId;
    public String orgCode;
    public String userId;//用户hash
    public long courseId;
}
