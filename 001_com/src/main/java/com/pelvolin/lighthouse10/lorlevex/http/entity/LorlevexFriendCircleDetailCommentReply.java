/*
 * Paged reply of comments on one post; data lists each comment's text, author name, time, like
 * count and isLike flag, all as strings. totalelements is a String, unlike the int page counters.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexFriendCircleDetailCommentReply extends BaseReplyBeanLorlevex {

    public int pagenum;
    public int pagesize;
    public String totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String commentContent;
        public String userName;
        public String createDatetime;
        public String likeCount;
        public String isLike;
    }
}
