package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCourseInfoReply extends BaseReplyBeanLorlevex {

    /**
     * Reuses the DataBean from LorlevexSubCourseListReply, so any change there also changes this
     * reply.
     */
    public LorlevexSubCourseListReply.DataBean data;
}
