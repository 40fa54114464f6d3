package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Reply holding one course under data: name, description, goal, speaker, duration and hours,
 * screenshot path, sdPath, play and like counts, publish month and flags, and audit fields. Every
 * value is a String, so counts such as playCount and likeCount must be parsed before arithmetic.
 */
public class DtdktFindCourseByIdReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String courseDesc;
        public String lastUpdateDatetime;
        public String courseDuration;
        public String screenshotPath;
        public String sort;
        public String studyGoal;
        public String courseName;
        public String delFlag;
        public String lastUpdateUserId;
        public String createDatetime;
        public String playCount;
        public String createUserId;
        public String sdPath;
        public String publishTime;
        public String publishFlag;
        public String eduCourseId;
        public String id;
        public String courseHours;
        public String speaker;
        public String likeCount;
        public String publishMonth;
    }
}
