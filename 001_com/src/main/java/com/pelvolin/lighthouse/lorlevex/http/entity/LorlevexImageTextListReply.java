/*
 * Reply on the BaseReplyBeanDtdkt base whose data is a page object: totals and paging numbers,
 * then a list of entries. Each entry wraps an ObjectBean with the item's title, media fields and
 * links. ids is typed as Object, so it holds whatever shape the parser produces for that key.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class LorlevexImageTextListReply extends BaseReplyBeanDtdkt {

    public DataBeanX data;

    /**
     * Page wrapper in which totalScore and total are strings, while pageNo, pageSize and count are
     * ints that are 0 when missing.
     */
    public static class DataBeanX {
        /**
         * totalScore : 320.0
         * total : 0
         * pageNo : 0
         * pageSize : 15
         */

        public String totalScore;
        public String total;
        public int pageNo;
        public int pageSize;
        public int count;
        public List<DataBean> data;

        public static class DataBean {
            /**
             * publishMonth : 2018-11
             * lastUpdateDatetime : 2018-11-16 18:09:08
             * publishTime : 2018-11-13 08:32:53
             * sort : 0.0
             * eduCourse : 4028b8876661d109016661d2816f0017
             * createDatetime : 2018-11-14 09:20:03
             * id : 8ae04d0d671b49110167209c29980009
             * lastUpdateUserId : 4028b88147526373014752d5edc80006
             * type : 1
             * createUserId : 4028b88147526373014752d5edc80006
             * resourceId : 408842771902545920
             * publishFlag : 1
             * count : 0
             * ids : type,eduCourse
             */

            public String publishMonth;
            public String lastUpdateDatetime;
            public String publishTime;
            /**
             * Nested item object that is null when the reply has no object key, so check it before
             * reading the title or media fields.
             */
            public ObjectBean object;
            public String sort;
            public String eduCourse;
            public String createDatetime;
            public String id;
            public String lastUpdateUserId;
            public String type;
            public String createUserId;
            public String resourceId;
            public String publishFlag;
          /**
           * Because this is an Object, callers must check its runtime type; the sample shows the
           * text type,eduCourse.
           */
          public Object ids;

            /**
             * Item fields keep the underscore names of the reply keys, such as channel_id and
             * date_time, so renaming them would stop them matching those keys.
             */
            public static class ObjectBean {
                /**
                 * channel_id : 8a9d9fbd67116243016730f83278000c
                 * media_type : n
                 * title : 十九大  木锤另为现役领导干部保驾护航
                 * date_time : 2018-11-13 08:32:53
                 * id : 8a9b97b666c5d8d50166f80beecf1318
                 * label : 政治委员
                 * origin : 天网中心
                 * channel : politics
                 */

                public String channel_id;
                public String link_url;
                public String share_url;
                public String media_type;
                public String title;
                public String date_time;
                public String id;
                public String label;
                public String origin;
                public String media_path;
                public String channel;
                public String videoImg;
            }
        }
    }
}
