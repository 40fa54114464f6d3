/*
 * Request for one user's paged course list within an organisation, filtered by course type and
 * study status.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class PersonalArchivesApply {
    public String userId;
    public String orgId;
    public String courseType;
    public String studyStatus;
    public int pageSize;
    public int pageNo;
    public String orgCode;
}
