/*
 * Request fields pairing a course id with a user and an organisation id and code.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class AddCustCourseApply {
    public long courseId;
    public String userId;
    public String orgId;
    public String orgCode; //组织编码
}
