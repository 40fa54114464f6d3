/*
 * Data holder that groups notices: result lists Type groups, each with a title, a type string and
 * its own list of NoticeBean entries.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class HomeNoticeYeWu {
    public List<Type> result;
    public static class Type {
        public String title;
        public String type;
        public List<NoticeBean> list;
    }
    /**
     * A sibling of Type rather than nested inside it, so it can be named as
     * HomeNoticeYeWu.NoticeBean.
     */
    public static class NoticeBean{

        public String id;
        public String title;
        public String appPlay;
        public String origin;
        public String date_time;
        public String share_url;
        public String img_url;
        public String label;
        public String channel_id;
        public String channel;
        public String mobileUrl;

        /**
         * Boxed Integer, unlike the string fields around it, so it may be null.
         */
        public Integer operation;
        public String link_url;
        public String link_channel_id;
        public String tagshow;
        public String media_type;
    }
}
