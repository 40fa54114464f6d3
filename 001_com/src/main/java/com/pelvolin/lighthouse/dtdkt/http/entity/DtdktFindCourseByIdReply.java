/*
 * Data holder for one course record under data, with public mutable fields and no logic; every
 * field is a String, counts and durations included.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktFindCourseByIdReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String eduCourseId;
        public String courseName;
        public String courseDesc;
        public String speaker;
        public String delFlag;
        public String studyGoal;
        /**
         * courseDuration, courseHours, likeCount and playCount are Strings here, while
         * DtdktHomeMainCourseReply stores them as numbers.
         */
        public String courseDuration;
        public String courseHours;
        public String screenshotPath;
        public String sdPath;
        public String publishMonth;
        public String publishFlag;
        public String sort;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String likeCount;
        public String playCount;
        public String publishTime;
    }
}
