package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

/**
 * Paged reply of comments, each with user name, time, text, id, and like state and count as
 * strings. isLike is a String rather than a boolean, so callers compare its text.
 */
public class DtdktFriendCircleDetailCommentReply extends BaseReplyBeanDtdkt {

    public String totalelements;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    public List<DataBean> data;

    public static class DataBean {

        public String userName;
        public String createDatetime;
        public String commentContent;
        public String id;
        public String isLike;
        public String likeCount;
    }
}
