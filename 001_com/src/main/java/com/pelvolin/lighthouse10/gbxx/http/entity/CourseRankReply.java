/*
 * Paged reply of course rows, each with an id and a title as strings and an int clickCount.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseRankReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String courseId;
        public String courseTitle;
        public int clickCount;
    }
}
