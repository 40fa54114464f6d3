/*
 * A paged credit record response: paging counters, success and message, and a datalist of
 * per-course records that keep most values, including counts, dates and scores, as Strings.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexCreditRecordBean implements Serializable {

    /**
     * totalelements is a String here while totalpages and the other counters are ints, so callers
     * must parse it before doing arithmetic.
     */
    public String totalelements;
    public int totalpages;
    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    public String message;
    public boolean success;
    public List<DtdktClassHourBean> datalist;

    public static class DtdktClassHourBean {

        public String recordId;
        public String idCardHash;
        public String userId;
        public String courseId;
        public String courseCover;
        public String createTime;
        public String name;
        public String creditHour;
        public String status;
        public String startDate;
        public String endTime;
        public String totalNum;
        public String finishStatus;
        public String finishDate;
        public String resourceType;
        public String examFlag;
        public String showCourseDuration;
        /**
         * recordStatus is an int and toDelete a boolean; every other field in the record is a
         * String, so numeric values such as percentage or creditHour need parsing.
         */
        public int recordStatus;
        public String studyStatus;
        public String percentage;
        public String courseDuration;
        public String studyTimes;
        public String score;
        public String teacher;
        public String examStatus;
        public String examId;
        public String versionCourse;
        public String versionStatistics;
        public String versionUser;
        public String versionStudyRecord;
        public String orgCode;
        public boolean toDelete;

    }


}
