package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 课程Entity
 */
public class CourseResourceTypeApply {
    /**
     * 机构组织id
     */
    public String orgId;
    /**
     * 机构编码
     */
    public String orgCode;
    /**
     * 课程分类的父id，第一次传入0,然后将第一次返回的分类id为零则不走第二次请求
     */
    public String parentId;
    /**
     * 1:三级分类，否则按请求分类下所有分类名称
     */
    public int queryFlag;
}
