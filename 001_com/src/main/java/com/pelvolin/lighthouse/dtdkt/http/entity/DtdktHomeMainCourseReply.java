/*
 * Holds a list of course records in data, with no paging counters, unlike the paged list replies.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktHomeMainCourseReply extends BaseReplyBeanDtdkt {

    public List<DataBean> data;


    public static class DataBean {
        public String id;
        public String eduCourseId;
        public String courseName;
        public String courseDesc;
        public String speaker;
        public String delFlag;
        public String studyGoal;
        /**
         * courseDuration and courseHours are doubles, so they read as 0.0 when unset, whereas
         * DtdktFindCourseByIdReply keeps them as Strings.
         */
        public double courseDuration;
        public double courseHours;
        public String screenshotPath;
        public String sdPath;
        public String publishMonth;
        public String publishFlag;
        public String sort;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        /**
         * studyClaim appears only in this course bean among the course types here.
         */
        public String studyClaim;
        /**
         * likeCount and playCount are ints, so an unset value reads as 0 rather than null.
         */
        public int likeCount;
        public int playCount;
        public String publishTime;
    }

}
