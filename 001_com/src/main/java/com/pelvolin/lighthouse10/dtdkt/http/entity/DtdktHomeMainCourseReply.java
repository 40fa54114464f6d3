/*
 * Data holder for a course list reply that adds a data list to the base reply fields and has no
 * methods. Each entry carries identifiers, audit fields, media paths, descriptive text and like,
 * play and share counters.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktHomeMainCourseReply extends BaseReplyBeanDtdkt {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String delFlag;
        public String eduCourseId;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String sdPath;
        public String sort;
        public String publishTime;
        public String studyClaim;
        public String courseName;
        public String screenshotPath;
        /**
         * courseHours and courseDuration are double while sort and publishMonth stay String, so
         * any numeric ordering by sort needs parsing first.
         */
        public double courseHours;
        public String publishMonth;
        public String courseDesc;
        public String speaker;
        public String studyGoal;
        public String publishFlag;
        public double courseDuration;
        public int likeCount;
        public int playCount;
        public int shareCount;
    }
}
