/*
 * Paged reply of study-record rows in which every row field is a String except endTime, a long, so
 * numeric values such as score and courseHours need parsing.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassStudyRecordListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * courseId is a String here but a long in CourseDetailReply.
         */
        public String courseId;
        public String courseName;
        public String versionCourse;
        public String versionStatistics;
        public String versionUser;
        public String score;
        public String classificationName;
        public String courseHours;
        public String classificationId;
        public long endTime;
        public String finishStatus;
        public String examFlag;
        public String versionStudyRecord;
        public String compulsoryFlag;
    }
}
