/*
 * Plain holder with public fields for org, user, device id, course id, version strings and study
 * status; it has no logic.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class AddTimeCountApply {

    public String versionStatistics;
    public String orgId;
    public String orgCode;
    public String orgName;
    public String versionStudyRecord;
    public String versionCourse;
    public String versionUser;
    public long   courseId;
    public String userId;
    public String phoneUniqueId;
    public String studyStatus;


}
