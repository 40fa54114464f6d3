package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;

import java.util.List;

/**
 * Items reuse LorlevexSubCourseListReply.DataBean, so any change to that class also changes how
 * this list is read.
 */
public class LorlevexMuSubCourseListReply extends BaseReplyBeanLorlevex {

    public List<LorlevexSubCourseListReply.DataBean> datalist;
}
