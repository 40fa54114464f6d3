/*
 * queryFlag is an int here, unlike the string queryFlag in the course list query.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class CourseResourceTypeApply {
    public int queryFlag;
    public String orgId;
    public String orgCode;
    public String parentId;
}
