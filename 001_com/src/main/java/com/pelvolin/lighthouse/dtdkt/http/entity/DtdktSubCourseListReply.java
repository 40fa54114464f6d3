/*
 * Holds one page of sub-courses with int paging counters; each entry is the course fields plus a
 * studyStatus.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktSubCourseListReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;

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
         * Types are mixed here: courseDuration is a String while courseHours is a double, unlike
         * DtdktSubCourseByIdReply where both are doubles.
         */
        public String courseDuration;
        public double courseHours;
        public String screenshotPath;
        public String sdPath;
        public String publishTime;
        public String publishMonth;
        public String publishFlag;
        public String sort;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        /**
         * studyStatus is an int, so an unset value reads as 0.
         */
        public int studyStatus;
    }
}
