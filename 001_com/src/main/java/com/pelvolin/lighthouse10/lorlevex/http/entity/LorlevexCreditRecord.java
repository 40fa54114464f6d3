/*
 * Paged reply of credit or study records: page counters sit beside datalist, whose entries carry
 * per-course record fields such as status, dates, exam flags and progress. Every entry field is
 * text except recordStatus, which is an int, and toDelete, which is a boolean.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexCreditRecord extends BaseReplyBeanLorlevex {

    public List<DtdktClassHourBean> datalist;

    public int pagenum;
    public int pagesize;
    /**
     * totalelements is a String while the other page counters are ints, so it has to be parsed
     * before it is compared with them.
     */
    public String totalelements;
    public int totalpages;
    public int pagerealsize;

    /**
     * This class is separate from the nested class of the same name in LorlevexCreditMyTestBean;
     * numbers such as percentage and creditHour are text and must be parsed before any arithmetic.
     */
    public static class DtdktClassHourBean {
        public int recordStatus;
        public String createTime;
        public String creditHour;
        /**
         * toDelete is a primitive boolean, so it reads false unless it is set, and it is never
         * null.
         */
        public boolean toDelete;
        public String finishStatus;
        public String showCourseDuration;
        public String studyStatus;
        public String endTime;
        public String score;
        public String examFlag;
        public String versionCourse;
        public String finishDate;
        public String courseCover;
        public String status;
        public String startDate;
        public String percentage;
        public String versionStatistics;
        public String totalNum;
        public String versionStudyRecord;
        public String recordId;
        public String studyTimes;
        public String resourceType;
        public String idCardHash;
        public String userId;
        public String examStatus;
        public String orgCode;
        public String versionUser;
        public String courseId;
        public String name;
        public String examId;
        public String teacher;
        public String courseDuration;
    }
}
