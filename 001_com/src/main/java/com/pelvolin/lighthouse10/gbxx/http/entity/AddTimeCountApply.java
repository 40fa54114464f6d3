/*
 * Carries a course's id with org, user and study-status strings plus four version strings; each
 * field stays null or 0 until set.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class AddTimeCountApply {

    public long courseId;
    public String orgCode;
    public String orgId;
    public String orgName;
    public String userId;
    public String versionCourse;
    public String versionStatistics;
    public String studyStatus;
    public String versionUser;
    public String versionStudyRecord;
}
