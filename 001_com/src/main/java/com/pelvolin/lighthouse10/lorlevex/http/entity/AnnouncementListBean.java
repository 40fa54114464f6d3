/*
 * Holds one page of announcements: the paging counters sit at the top level next to datalist, and
 * each DatalistBean is a summary row with title, source, image and publication fields.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class AnnouncementListBean extends BaseReplyBeanLorlevex {

    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public List<DatalistBean> datalist;


    public static class DatalistBean {

        public Object isTop;
        public String subhead;
        public Object type;
        public String url;
        public String source;

        public String subtitle;
        public String imgUrls;
        public String publishTime;
        public boolean shareable;
        public String lastUpdateDatetime;
        public String createDatetime;
        public boolean isPublish;
        public boolean del;
        public String title;
        public String status;
        public String dictCode;
        public int orgId;
        /**
         * Unlike AnnouncementDetailBean, whose id is an int, the row id here is a String, so
         * comparing ids across the two needs a conversion.
         */
        public String id;
        public String author;
    }
}
