/*
 * Holds org ids, a parent id and an int queryFlag that stays 0 unless set.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class CourseResourceTypeApply {

    public String orgId;
    public String orgCode;

    //0 只有当前目录  1是包括子目录
    public int queryFlag;
    public String parentId;


}
