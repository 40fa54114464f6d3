/*
 * Filter and paging fields for a course list query; pageSize defaults to 20.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * desc:课程资源
 */

public class CourseResourceEditVersionListApply {

    public String classificationId;
    public String isSort;
    public int    pageNo;
    public int pageSize = 20;
}
