/*
 * Carries one page of courses that belong to a special, on top of whatever BaseReplyBean85
 * supplies: count, pageNo and pageSize describe the paging, and data holds the courses.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialDetailCourseListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<SpecialDetailCourse> data;

    public static class SpecialDetailCourse {
        public long siteClicks;
        public long versionStudyRecord;
        /**
         * courseDuration is a double, while courseHour is held as text and createTime and
         * publishTime as long values.
         */
        public double courseDuration;
        public String courseDesc;
        public String classificationName;
        public String specialId;
        public long createTime;
        public String screenShotPath;
        public String classificationId;
        public long versionUser;
        public String courseHour;
        public long publishTime;
        public String versionStatistics;
        public String compulsoryFlag;
        public int studyStatus;
        public String courseName;
        public long versionCourse;
        public long courseId;
    }
}
