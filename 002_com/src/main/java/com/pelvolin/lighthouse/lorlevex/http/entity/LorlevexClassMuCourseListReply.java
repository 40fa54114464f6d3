package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * Course list without paging counters, unlike LorlevexComonCourseListReply.
 */
public class LorlevexClassMuCourseListReply extends BaseReplyBean85 {

    public List<LorlevexCourseBean> datalist;

}
