/*
 * Request naming a course by long id together with its long versionStudyRecord, scoped to a user
 * and an organisation.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 删除自定义课程列表Entity
 */
public class DelCustCourseApply {
    public String orgId;
    public String orgCode;
    public String userId;                //用户hash
    public long versionStudyRecord;
    public long courseId;
}
