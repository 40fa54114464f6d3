/*
 * Holds one page of course resources: pageNo, pageSize, count and the rows in data. Unlike
 * ClassCourseListReply, the version fields here are long, except versionStatistics, which is a
 * String. studyStatus is an int here rather than a String.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;


    public static class DataBean {

        public String courseName;
        public String screenShotPath;
        public String versionStatistics;
        public String compulsoryFlag;
        public String examFlag;
        public long classificationId;
        public long createTime;
        public long publishTime;
        public long versionCourse;
        public long versionUser;
        public long courseId;
        public long versionStudyRecord;
        public String classificationName;
        public long siteClicks;
        public double courseHour;
        public double courseDuration;
        public int studyStatus;

    }
}
