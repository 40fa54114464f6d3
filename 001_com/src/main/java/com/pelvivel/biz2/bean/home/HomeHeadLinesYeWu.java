/*
 * Plain data holder: result is a list of HeadLinesBean entries whose fields are all strings, with
 * no behavior.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

/**
 * Fields are public and have no accessors; every field is a String, so the id and date values need
 * parsing for numeric or time use.
 */
public class HomeHeadLinesYeWu {
    public List<HeadLinesBean> result;

    public static class HeadLinesBean {

        public String appPlay;
        public String origin;
        public String date_time;
        public String channel_name_parent;
        public String channel;
        public String share_url;
        public String id;
        public String mobileUrl;
        public String img_url;
        public String label;
        public String title;
        public String channel_id;
        public String link_url;
    }
}
