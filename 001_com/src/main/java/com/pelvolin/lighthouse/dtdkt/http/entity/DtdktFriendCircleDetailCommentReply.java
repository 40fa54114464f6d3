/*
 * Holds one page of comments, with paging counters at the top level and the comments themselves in
 * data.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktFriendCircleDetailCommentReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    /**
     * totalelements is a String, while the other paging counters are ints.
     */
    public String totalelements;
    public int totalpages;

    public List<DataBean> data;


    public static class DataBean {
        public String id;
        public String commentContent;
        public String likeCount;
        /**
         * isLike is a String, not a boolean.
         */
        public String isLike;
        public String userName;
        public String createDatetime;
    }

}
