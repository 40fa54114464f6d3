/*
 * Plain data holder for a next_page number and a list of SpecialBean entries, each a flat set of
 * public fields with no behavior.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class DtSpecialYeWu {

    /**
     * Primitive int, so an unset value is 0.
     */
    public int next_page;
    public List<SpecialBean> list_data;
    public static class SpecialBean {
        public String id;
        public String img_url;
        public String link_channel_id;
        public String operation;
        public String link_url;
        public String share_url;
        public String channel;
        public String appPict;
        public String appPict1;
        public String appPlay;
        public String title;
        public String label;
        public String date_time;
        /**
         * A boxed Integer here, so it may be null, and numeric comparison needs unboxing.
         */
        public Integer channel_id;
        public String tagshow;
        public String media_type;
        public String ghId;
        public String tj_img_url;
    }
}
