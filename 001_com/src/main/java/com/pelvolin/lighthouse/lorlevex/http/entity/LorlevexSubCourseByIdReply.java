/*
 * Reply for a single course fetched by id: data holds its names, description, goal, speaker,
 * publish state, media and screenshot paths, and audit fields. Duration and hours arrive as
 * doubles and sort as an int, while every other field is a string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexSubCourseByIdReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String eduCourseId;
        public String courseName;
        public String courseDesc;
        public String studyGoal;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String delFlag;
        public String publishTime;
        public String speaker;
        public double courseDuration;
        public String publishFlag;
        public String sdPath;
        public String publishMonth;
        public String screenshotPath;
        public int sort;
        public double courseHours;
    }
}
