/*
 * Holds a paged query of a user's study records for one year, which can be filtered by
 * organization, course type and study status.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class PersonalArchivesApply {
    public int pageNo;
    public int pageSize;
    public int year;
    public String orgId;
    public String orgCode;
    public String courseType;
    public String userId;
    public String studyStatus;
}
