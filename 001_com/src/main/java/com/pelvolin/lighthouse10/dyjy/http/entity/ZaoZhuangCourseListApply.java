/*
 * Holds a paged request for courses, filtered by column and special topic ids, with the page given
 * by pageNum.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangCourseListApply{

    public String columnId;
    public String specialTopicId;
    public int pageNum;


}
