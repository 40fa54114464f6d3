/*
 * Paged reply listing study records for courses in a class, each with score, hours, completion and
 * exam flags.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 班级课程记录请求回复
 * <br/>
 */

public class ClassStudyRecordListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * Only endTime is numeric; score, courseHours and all ids and flags are Strings and need
     * parsing before comparison or arithmetic.
     */
    public static class DataBean {

        public long endTime;
        public String score;
        public String courseHours;

        public String classificationId;
        public String classificationName;

        public String courseId;
        public String courseName;

        public String examFlag;
        public String finishStatus;
        public String compulsoryFlag;

        public String versionStatistics;
        public String versionCourse;
        public String versionStudyRecord;
        public String versionUser;

    }
}
