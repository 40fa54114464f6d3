/*
 * Holds one page of a class's course list as parsed from a reply: the paging numbers plus the
 * course rows in data. Each DataBean carries a course's id, flags, counters and durations. Its
 * versionStudyRecord is typed Object, unlike the int version fields beside it.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassCourseListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;


    public static class DataBean {

        public String studyStatus;
        public String examFlag;
        public String compulsoryFlag;
        public String courseName;
        public String screenshotPath;
        public long courseId;
        public long createTime;
        public int siteClicks;
        public int versionCourse;
        public int versionUser;
        public Object versionStudyRecord;
        public int versionStatistics;
        public double courseHours;
        public double courseDuration;

    }
}
