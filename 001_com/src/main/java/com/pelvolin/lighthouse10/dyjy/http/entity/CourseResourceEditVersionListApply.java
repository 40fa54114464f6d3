package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 课程Entity
 */
public class CourseResourceEditVersionListApply {
    public String classificationId;
    /**
     * isSort has no initializer here, so it stays null unless it is set.
     */
    public String isSort;           // 是否按创建时间降序排序 1：是 0：否，默认“1”

    public int pageNo;              // 当前页数
    public int pageSize = 20;       // 每页记录条数
}
