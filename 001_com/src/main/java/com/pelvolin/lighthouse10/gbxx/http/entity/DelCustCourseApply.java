/*
 * Names a user's course by numeric courseId and versionStudyRecord, scoped by org.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class DelCustCourseApply {

    public String userId;
    public long courseId;
    public String orgId;
    public String orgCode;
    public long versionStudyRecord;
}
