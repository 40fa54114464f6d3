package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * One page of courses, with entries of type LorlevexCourseBean and paging counters.
 */
public class LorlevexComonCourseListReply extends BaseReplyBean85 {

    public int pagesize;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public int pagenum;
    public List<LorlevexCourseBean> datalist;

}
