/*
 * Plain data holder: result is a list of VideoRecBean entries, each a flat set of string fields
 * with no behavior.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class VideoRecYeWu {

    public List<VideoRecBean> result;
    public static class VideoRecBean {

        public String appPict;
        public String channel_name_parent;
        public String appPict1;
        public String share_url;
        public String id;
        public String img_url;
        public String label;
        public String title;
        public String channel_id;
        public String date_time;
        /**
         * A String here, so numeric use needs parsing.
         */
        public String appPlay;
        public String channel;

    }
}
