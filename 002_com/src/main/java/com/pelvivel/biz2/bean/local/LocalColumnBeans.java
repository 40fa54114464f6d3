/*
 * Holds named columns, each with a list of items that implement CommonListBean, so generic list
 * code can read them through the obtain accessors.
 */
package com.pelvivel.biz2.bean.local;

import java.util.List;

public class LocalColumnBeans {
    public List<LocalColumnBean> list_data;

    public static class LocalColumnBean {
        public String name;
        public List<LocalColumnItemBean> list;
    }

    public static class LocalColumnItemBean implements CommonListBean{
        public String title;
        public String origin;
        public String img_url;
        public String link_url;
        public String date_time;
        public String share_url;
        public String label;
        public String id;
        public String channel_name_parent;
        public String channel_id;

        /**
         * Always reports 1, so every item of this class takes the same view type.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Content is taken from label and the org value from origin. Each accessor returns its
         * field unchanged, null included.
         */
        @Override
        public String obtainContent() {
            return label;
        }

        @Override
        public String obtainImg() {
            return img_url;
        }

        @Override
        public String obtainTitle() {
            return title;
        }

        @Override
        public String obtainOrg() {
            return origin;
        }

        @Override
        public String obtainTime() {
            return date_time;
        }
    }
}
