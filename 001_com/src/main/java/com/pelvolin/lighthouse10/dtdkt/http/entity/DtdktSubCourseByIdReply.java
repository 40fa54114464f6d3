/*
 * Reply holder whose data is a single course record rather than a list. The record holds ids,
 * audit fields, media paths, descriptive text, hours and duration.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktSubCourseByIdReply extends BaseReplyBeanDtdkt{
    public DataBean data;

    public static class DataBean {
        public String id;
        public String delFlag;
        public String eduCourseId;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String sdPath;
        /**
         * sort is an int here, whereas the list replies keep sort as a String.
         */
        public int sort;
        public String publishTime;
        public String courseName;
        public String screenshotPath;
        public double courseHours;
        public String publishMonth;
        public String courseDesc;
        public String speaker;
        public String studyGoal;
        public String publishFlag;
        public double courseDuration;
    }
}
