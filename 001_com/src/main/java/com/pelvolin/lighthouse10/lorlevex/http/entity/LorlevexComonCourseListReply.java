/*
 * Paged course list reply: the paging counters are ints, and datalist holds LorlevexCourseBean
 * entries for the current page.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class LorlevexComonCourseListReply extends BaseReplyBean85 {

    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public List<LorlevexCourseBean> datalist;

}
