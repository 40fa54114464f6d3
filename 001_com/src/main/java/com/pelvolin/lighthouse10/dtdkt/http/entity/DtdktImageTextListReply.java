/*
 * Reply holder with two levels of data. The outer data field is a page wrapper with counts and
 * page position. Its own data list holds entries, and each entry nests an ObjectBean with media,
 * link and channel details.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktImageTextListReply extends BaseReplyBeanDtdkt{

    public DataBeanX data;

    /**
     * count, pageSize and pageNo are int, while totalScore and total are String and must be parsed
     * before any arithmetic.
     */
    public static class DataBeanX {
        public int count;
        public int pageSize;
        public String totalScore;
        public String total;
        public int pageNo;
        public List<DataBean> data;

        public static class DataBean {
            public String createDatetime;
            public String delFlag;
            public String eduCourse;
            public String id;
            public String lastUpdateDatetime;
            public String lastUpdateUserId;
            public ObjectBean object;
            public String publishFlag;
            public String publishMonth;
            public String publishTime;
            public String resourceId;
            public String sort;
            public String type;
            /**
             * ids is declared as Object, so its runtime type depends on whatever fills it, and it
             * needs an instanceof check before any cast.
             */
            public Object ids;

            public static class ObjectBean {
                public String date_time;
                public String share_url;
                public String id;
                public String media_path;
                public String media_type;
                public String title;
                public String label;
                public String link_url;
                public String channel_id;
                public String origin;
                public String channel;
                public String videoImg;
            }
        }
    }
}
