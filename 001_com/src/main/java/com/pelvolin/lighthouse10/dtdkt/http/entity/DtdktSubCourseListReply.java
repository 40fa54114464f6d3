/*
 * Paged reply holder with int paging counters and a list of course entries. Each entry also
 * carries an int studyStatus next to the course fields.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktSubCourseListReply extends BaseReplyBeanDtdkt {
    public int totalelements;
    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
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
        public String courseName;
        public String screenshotPath;
        public double courseHours;
        public String publishMonth;
        public String courseDesc;
        public String speaker;
        public String studyGoal;
        public String publishFlag;
        /**
         * courseDuration is a String here though courseHours is double, and both are double in
         * DtdktSubCourseByIdReply.
         */
        public String courseDuration;
        /**
         * studyStatus is an int, the same type as in DtdktLearnStatusReply entries.
         */
        public int studyStatus;
    }
}
