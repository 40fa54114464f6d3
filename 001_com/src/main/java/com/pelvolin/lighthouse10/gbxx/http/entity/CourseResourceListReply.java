/*
 * Paged reply of course resources. Each row stores ids, counters and most versions as long, hours
 * as double, and studyStatus as int.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public long courseId;
        public String courseName;
        public double courseDuration;
        public double courseHour;
        public long createTime;
        public long siteClicks;
        /**
         * Spelled screenShotPath here, while ClassCourseListReply uses screenshotPath.
         */
        public String screenShotPath;
        public long versionCourse;
        public long publishTime;
        /**
         * versionStatistics is the only version field here that is a String; the other three are
         * long.
         */
        public String versionStatistics;
        public long classificationId;
        public String classificationName;
        public int studyStatus;
        public String examFlag;
        public String compulsoryFlag;
        public long versionStudyRecord;
        public long versionUser;
    }
}
