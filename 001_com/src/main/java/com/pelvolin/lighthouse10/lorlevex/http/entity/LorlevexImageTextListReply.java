/*
 * Reply on the Dtdkt base with two nested layers: data is a DataBeanX holding counts and page
 * info, and its own data lists the entries. Each entry can carry an ObjectBean with media type,
 * paths, channel, title and links. ObjectBean mixes snake_case field names with one camelCase
 * name, videoImg.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class LorlevexImageTextListReply extends BaseReplyBeanDtdkt {

    public DataBeanX data;

    public static class DataBeanX {

        /**
         * count is an int while total and totalScore are strings, so compare them only after
         * parsing.
         */
        public int count;
        public String total;
        public String totalScore;
        public int pageNo;
        public int pageSize;
        /**
         * This inner data has the same name as the outer field, so code reaches the list through
         * reply.data.data.
         */
        public List<DataBean> data;

        public static class DataBean {

            public String id;
            public String createUserId;
            public String createDatetime;
            public String lastUpdateUserId;
            public String lastUpdateDatetime;
            public String type;
            public String resourceId;
            public String sort;
            public String publishMonth;
            public String publishFlag;
            public String publishTime;
            public String eduCourse;
            /**
             * ids is an untyped Object, so its shape has to be checked before use.
             */
            public Object ids;
            public ObjectBean object;

            public static class ObjectBean {
                public String id;
                public String media_type;
                public String channel_id;
                public String channel;
                public String media_path;
                public String origin;
                public String date_time;
                public String share_url;
                public String label;
                public String title;
                public String link_url;
                public String videoImg;
            }
        }
    }
}
