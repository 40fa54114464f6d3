/*
 * Reply whose data lists home-page course entries with names, a description, media paths for
 * playback and screenshot, publish details and audit fields. likeCount and playCount are primitive
 * ints, so they can never be null, while the text fields can be.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexHomeMainCourseReply extends BaseReplyBeanLorlevex {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String eduCourseId;
        /**
         * sort is a string, so ordering by it compares text, which puts "10" before "9" unless the
         * value is parsed.
         */
        public String sort;
        public String speaker;
        public String studyGoal;
        public int likeCount;
        public int playCount;
        public String publishMonth;
        public String publishFlag;
        public String publishTime;
        public String sdPath;
        public String screenshotPath;
        public String courseName;
        public String courseDesc;
        public String studyClaim;
        /**
         * courseHours and courseDuration are doubles, unlike the float courseDuration in
         * LorlevexCourseBean.
         */
        public double courseHours;
        public double courseDuration;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String delFlag;
    }
}
