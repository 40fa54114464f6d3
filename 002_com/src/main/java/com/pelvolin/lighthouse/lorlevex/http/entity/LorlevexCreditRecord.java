/*
 * Reply with one page of course study records plus paging counters. Each record holds course, exam
 * and study status, percentage, hours, dates and version fields, with almost every value kept as
 * text.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexCreditRecord extends BaseReplyBeanLorlevex {

    public int pagesize;
    public int totalpages;
    /**
     * totalelements is a String here, while the other counters and the same field in sibling
     * replies are ints, so any arithmetic on it needs parsing first.
     */
    public String totalelements;
    public int pagerealsize;
    public int pagenum;
    public List<DtdktClassHourBean> datalist;

    public static class DtdktClassHourBean {

        public String status;
        public String examStatus;
        public String recordId;
        public String studyStatus;
        public String courseId;
        public String courseCover;
        public String resourceType;
        public String score;
        public String finishStatus;
        public String versionStudyRecord;
        public String percentage;
        public String creditHour;
        public String showCourseDuration;
        /**
         * recordStatus is the only int in the record and toDelete the only boolean; every other
         * status field is a String.
         */
        public int recordStatus;
        public String examId;
        public String examFlag;
        public String name;
        public String studyTimes;
        public String userId;
        public String idCardHash;
        public String versionStatistics;
        public String createTime;
        public String courseDuration;
        public String totalNum;
        public String teacher;
        public String finishDate;
        public String startDate;
        public String endTime;
        public String orgCode;
        public boolean toDelete;
        public String versionCourse;
        public String versionUser;
    }
}
