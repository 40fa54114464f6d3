package com.pelvolin.lighthouse10.dtdkt.http.entity;

/**
 * Request body of organization fields, a numeric course id, the user id, and the course type and
 * play flag as strings.
 */
public class DtdktAddTimeCountApply {

    public String orgId;
    public String orgCode;
    public String orgName;
    public long courseId;
    public String userId;
    public String courseType;
    public String playFlag;
}
