/*
 * Paged reply listing a class's courses, one DataBean per course.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 我的课程请求回复
 * <br/>
 */

public class ClassCourseListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * Here versionCourse and the version fields are Strings, and the names screenshotPath and
     * courseHours are spelled differently from screenShotPath and courseHour in the common package
     * replies.
     */
    public static class DataBean {
        public String courseId;
        public String courseName;
        public String screenshotPath;
        public String compulsoryFlag;
        public String versionCourse;
        public double courseHours;
        public int siteClicks;
        public String versionStatistics;
        public long createTime;
        public String studyStatus;
        public String versionStudyRecord;
        public String versionUser;
        public int courseDuration;
    }
}
