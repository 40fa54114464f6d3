/*
 * Paged reply listing a class's course rows, each with duration and hours as doubles, counters as
 * ints and flags as strings.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassCourseListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public long courseId;
        public String courseName;
        public double courseDuration;
        public double courseHours;
        public long createTime;
        public int siteClicks;
        public String screenshotPath;
        public String examFlag;
        public String compulsoryFlag;
        public int versionCourse;
        public int versionStatistics;
        /**
         * Typed Object, unlike the int version fields beside it, so whatever value type lands here
         * must be checked before it is used as a number.
         */
        public Object versionStudyRecord;
        public int versionUser;
        public String studyStatus;
    }
}
