/*
 * Plain data holder for a paged list reply: it adds paging counters and a list of entries in data
 * to the fields of BaseReplyBeanDtdkt, and has no logic of its own.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktFriendCircleListReply extends BaseReplyBeanDtdkt{

    public int pagesize;
    public int totalpages;
    /**
     * totalelements is kept as a String, unlike the int counters beside it, so parse it before
     * using it in arithmetic.
     */
    public String totalelements;
    public int pagenum;
    public int pagerealsize;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String delFlag;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String publishMonth;
        public String postName;
        public String postContent;
        public String pageView;
    }
}
