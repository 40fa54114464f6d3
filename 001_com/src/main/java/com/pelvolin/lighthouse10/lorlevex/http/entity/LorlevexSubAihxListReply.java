/*
 * Reply whose data holds a totalNum count and a result list. In each result entry, creditHour and
 * score are doubles, del and type are ints, and the rest are Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexSubAihxListReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        /**
         * totalNum is carried as its own field and is not derived from the size of result in this
         * class.
         */
        public int totalNum;
        public List<ResultBean> result;

        public static class ResultBean {

            /**
             * creditHour and score are doubles here, while the same names are Strings in
             * LorlevexSubCourseListReply.DataBean.
             */
            public double creditHour;
            public String lastUpdateTime;
            public String coverUrl;
            /**
             * del is an int here, whereas the del flags in the question-list and class-data
             * entries are booleans.
             */
            public int del;
            public String courseVisitor;
            public String title;
            public String format;
            public String url;
            public String dateTime;
            public String objectId;
            public double score;
            public String teacher;
            public int type;
            public String content;
            public String showCourseDuration;
            public String keyword;
            public String showStatusMsg;
            public String mongoId;
            public String fromTableName;
            public String createTime;
        }
    }
}
