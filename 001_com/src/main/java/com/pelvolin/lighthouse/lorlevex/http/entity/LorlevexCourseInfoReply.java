package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCourseInfoReply extends BaseReplyBeanLorlevex {

    /**
     * Reuses the course element type of LorlevexSubCourseListReply for a single course.
     */
    public LorlevexSubCourseListReply.DataBean data;

}
