/*
 * Reply with one course record: id, name and description, hours and duration as doubles, media
 * paths, publish data, sort order and audit fields.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexSubCourseByIdReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String courseName;
        public String courseDesc;
        /**
         * courseDuration is a double here, but LorlevexSubCourseListReply.DataBean keeps it as a
         * float.
         */
        public double courseHours;
        public double courseDuration;
        public String screenshotPath;
        public String sdPath;
        public String publishFlag;
        public String publishTime;
        /**
         * sort is an int here, while the list entry in LorlevexSubCourseListReply keeps sort as a
         * String.
         */
        public int sort;
        public String speaker;
        public String studyGoal;
        public String publishMonth;

        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String delFlag;
        public String eduCourseId;
    }
}
