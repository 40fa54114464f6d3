/*
 * Reply whose data holds one announcement with its title, body content, author, publish and share
 * flags, status and image URLs, plus creation and update stamps; success and error handling come
 * from BaseReplyBeanLorlevex.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class AnnouncementDetailBean extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        /**
         * id is an int here but a String in AnnouncementListBean.DatalistBean, so passing an id
         * between the two needs a conversion.
         */
        public int id;
        public String title;
        public String subtitle;
        public String subhead;
        public String content;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public boolean del;
        /**
         * type and isTop are typed Object, so their values have no fixed Java type in this bean.
         */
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
    }
}
