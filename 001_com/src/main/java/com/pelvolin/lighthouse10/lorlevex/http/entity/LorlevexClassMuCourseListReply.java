package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class LorlevexClassMuCourseListReply extends BaseReplyBean85 {


    /**
     * Course entries share the LorlevexCourseBean type used by MuClassBean's course list.
     */
    public List<LorlevexCourseBean> datalist;

}
