/*
 * One page of announcement summaries with paging counters beside the list; each entry has most of
 * the detail bean's fields but lacks content and the user ids, and adds a url.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class AnnouncementListBean extends BaseReplyBeanLorlevex {

    public int pagesize;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public int pagenum;
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        /**
         * Unlike the detail bean's int id, this id is a String, so code moving between list and
         * detail must convert it.
         */
        public String id;
        public String title;
        public String subtitle;
        public String subhead;
        public String createDatetime;
        public String lastUpdateDatetime;
        public Object type;
        public String source;
        public String dictCode;
        public String publishTime;
        public String author;
        public boolean isPublish;
        public boolean shareable;
        public int orgId;
        public String status;
        public Object isTop;
        public String imgUrls;
        public boolean del;
        public String url;
    }
}
