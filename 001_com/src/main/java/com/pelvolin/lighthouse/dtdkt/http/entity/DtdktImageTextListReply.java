/*
 * Three nested levels: the reply's data is a DataBeanX carrying paging totals, its own data list
 * holds the items, and each item has an ObjectBean of media details.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktImageTextListReply extends BaseReplyBeanDtdkt {
    public DataBeanX data;

    public static class DataBeanX {

        /**
         * total and totalScore are Strings while pageNo, pageSize and count are ints.
         */
        public String total;
        public int pageNo;
        public int pageSize;
        public int count;
        public String totalScore;

        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String resourceId;
            public String eduCourse;
            public String sort;
            public String publishTime;
            public String type;
            public String publishMonth;
            public String publishFlag;
            public String createDatetime;
            public String createUserId;
            public String lastUpdateDatetime;
            public String lastUpdateUserId;

            public ObjectBean object;
            /**
             * ids is typed as Object, so any value shape lands here uncast, and callers must check
             * its type before use.
             */
            public Object ids;

            public static class ObjectBean {
                public String id;
                public String label;
                /**
                 * date_time, share_url and the other snake_case names sit beside camelCase ones
                 * such as videoImg; any reflective mapping matches these names exactly as written,
                 * so keep them unchanged.
                 */
                public String date_time;
                public String share_url;
                public String link_url;
                public String media_type;
                public String media_path;
                public String channel;
                public String channel_id;
                public String title;

                public String videoImg;
                public String origin;
            }
        }
    }
}
