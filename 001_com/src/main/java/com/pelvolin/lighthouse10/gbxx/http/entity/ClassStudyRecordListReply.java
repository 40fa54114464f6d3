/*
 * Paged reply of a class's study records. Each row keeps ids, hours, score and versions as
 * strings, and only endTime is numeric.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassStudyRecordListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String courseId;
        public String courseName;
        public String versionCourse;
        public String versionUser;
        public String versionStudyRecord;
        public String examFlag;
        public String finishStatus;
        public String courseHours;
        public String compulsoryFlag;
        public String score;
        public String classificationId;
        /**
         * This is the only numeric field in a row, so a score or courseHours used in arithmetic
         * must first be parsed from its string.
         */
        public long endTime;
        public String versionStatistics;
        public String classificationName;
    }
}
