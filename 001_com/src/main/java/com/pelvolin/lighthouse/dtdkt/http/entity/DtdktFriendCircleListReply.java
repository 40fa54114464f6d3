/*
 * Holds one page of friend-circle posts, with int paging counters next to data, the list of posts.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktFriendCircleListReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    /**
     * totalelements is a String, unlike the int paging fields around it.
     */
    public String totalelements;
    public int totalpages;

    public List<DataBean> data;


    /**
     * Each entry has the same fields as DtdktFriendCircleDetailBeanReply but is a separate type.
     */
    public static class DataBean {
        public String id;
        public String postName;
        public String postContent;
        public String pageView;
        public String delFlag;
        public String publishMonth;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
    }
}
