/*
 * Request fields naming a user's course within an organisation, with its study status and four
 * version values, all sent as text.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class AddTimeCountApply {
    public long courseId;
    public String orgCode;
    public String orgId;
    public String orgName;
    public String studyStatus;
    public String userId;
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;
}
