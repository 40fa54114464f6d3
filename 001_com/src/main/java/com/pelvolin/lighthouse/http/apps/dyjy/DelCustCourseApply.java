/*
 * Request fields naming a user's course in an organisation, plus its study-record version as a
 * long.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class DelCustCourseApply {
    public String userId;
    public long courseId;
    public String orgId;
    public String orgCode; //组织编码
    public long versionStudyRecord;
}
