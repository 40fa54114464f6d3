/*
 * Pairs a numeric courseId with user and org string identifiers, and holds only fields.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class AddCustCourseApply {

    public long courseId;
    public String userId;
    public String orgCode;
    public String orgId;
}
