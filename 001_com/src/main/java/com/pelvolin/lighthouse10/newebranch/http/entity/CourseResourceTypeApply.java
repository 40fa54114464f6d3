/*
 * Course category query: a parent id, org scope and an int queryFlag.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class CourseResourceTypeApply {
    public String parentId;
    public String orgCode;
    public String orgId;
    public int    queryFlag;
}
