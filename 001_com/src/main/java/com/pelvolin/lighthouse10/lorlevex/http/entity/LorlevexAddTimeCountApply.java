/*
 * Request body keyed by a long courseId; every other field is a String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexAddTimeCountApply {

    public long courseId;
    public String courseType;
    public String userId;
    public String orgId;
    public String orgCode;
    public String orgName;
    public String playFlag;
}
