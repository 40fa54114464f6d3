package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;

import java.util.List;

public class NetudyClassHotReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        /**
         * Both lists reuse LorlevexSubCourseListReply.DataBean, so they pick up any change to that
         * class.
         */
        public List<LorlevexSubCourseListReply.DataBean> hotList;
        public List<LorlevexSubCourseListReply.DataBean> newList;

    }
}
