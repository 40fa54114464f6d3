/*
 * Holds the reply to a single announcement lookup: the inherited reply base plus one DataBean with
 * the announcement's text, publication flags and audit fields.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class AnnouncementDetailBean extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        /**
         * isTop and type are declared as Object, so their runtime type is not fixed here; check
         * the type before casting.
         */
        public Object isTop;
        public Object type;
        public String lastUpdateUserId;
        public String imgUrls;
        public String source;
        public String subhead;
        public String title;
        public String content;
        public String publishTime;
        public boolean isPublish;
        public String lastUpdateDatetime;
        public String createUserId;
        public int orgId;
        public boolean del;
        public String subtitle;
        public boolean shareable;
        public String status;
        public String dictCode;
        public int id;
        public String createDatetime;
        public String author;
    }
}
