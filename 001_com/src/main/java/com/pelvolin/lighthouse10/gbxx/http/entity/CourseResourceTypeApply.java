/*
 * Query by org and parentId, with an int queryFlag that defaults to 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class CourseResourceTypeApply {

    public String orgCode;
    public String parentId;
    public String orgId;
    public int queryFlag;
}
