/*
 * Paged reply of course rows. Each DataBean holds ids as longs, study status as an int, durations
 * and click counts, and version numbers.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 课程Entity
 */
public class CourseResourceListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {
        public long courseId;
        public long classificationId;
        /**
         * 0未开始（红点）
         * 1已学习完成
         * 2继续学习
         */
        public int studyStatus;
        public double courseDuration;//课程时长（分钟）
        /**
         * courseHour is a String here while courseDuration is a double, so courseHour must be
         * parsed before arithmetic.
         */
        public String courseHour;
        public long versionCourse;
        /**
         * Spelled screenShotPath, unlike the screenshotPath field in ClassCourseListReply.
         */
        public String screenShotPath;
        public String courseName;
        public String classificationName;
        public long publishTime;
        public String compulsoryFlag;
        public long createTime;
        public long versionUser;
        public long versionStudyRecord;
        public String versionStatistics;
        public long siteClicks;//点播量
    }
}
