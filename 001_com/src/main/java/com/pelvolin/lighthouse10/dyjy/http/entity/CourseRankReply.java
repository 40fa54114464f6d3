/*
 * Paged reply of course rows, each giving a String courseId, a title and an int clickCount.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseRankReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String courseId;
        public String courseTitle;
        public int clickCount;
    }
}
