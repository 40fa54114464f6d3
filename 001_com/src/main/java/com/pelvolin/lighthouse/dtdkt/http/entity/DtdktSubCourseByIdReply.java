/*
 * Holds a single sub-course record in data, with course fields plus publish and create/update
 * fields.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktSubCourseByIdReply extends BaseReplyBeanDtdkt {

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
         * courseDuration and courseHours are doubles and sort is an int, so each reads as zero
         * when unset, whereas DtdktFindCourseByIdReply keeps all three as Strings.
         */
        public double courseDuration;
        public double courseHours;
        public String screenshotPath;
        public String sdPath;
        public String publishTime;
        public String publishMonth;
        public String publishFlag;
        public int sort;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
    }
}
