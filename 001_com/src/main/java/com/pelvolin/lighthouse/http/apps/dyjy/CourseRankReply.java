/*
 * Paged reply ranking courses by click count.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 课程点击排行请求回复
 * <br/>
 */

public class CourseRankReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * Each entry pairs a course id and title with its integer click count.
     */
    public static class DataBean {
        public String courseId;
        public int clickCount;
        public String courseTitle;
    }
}
