/*
 * Paged reply listing posts in data, each with an id, month, title and content, audit fields, a
 * delete flag and a page view count, all as strings. totalelements is text while the other
 * counters are ints, so it has to be parsed before arithmetic.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexFriendCircleListReply extends BaseReplyBeanLorlevex {

    public int pagenum;
    public int pagesize;
    public String totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String publishMonth;
        public String postName;
        public String postContent;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String delFlag;
        /**
         * pageView is a string, so comparing it as a number needs a parse first.
         */
        public String pageView;
    }
}
