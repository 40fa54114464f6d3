/*
 * Request carrying a page number, a column id and a topic id.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ZaoZhuangCourseListApply {

    public int pageNum;
    public String columnId;
    //课题id
    public String specialTopicId;
}
