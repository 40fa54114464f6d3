/*
 * Holds a reply for one page of courses inside a special, with a count and paging figures and, for
 * each course, its ids, names, times and study status.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialDetailCourseListReply extends BaseReplyBean85 {


    public int pageNo;
    public int pageSize;
    public List<SpecialDetailCourse> data;
    public int count;


    public static class SpecialDetailCourse {

        public long siteClicks;
        public long versionStudyRecord;
        public long publishTime;
        public long createTime;
        /**
         * Only the camel-case screenShotPath spelling exists here; courseHour and classificationId
         * are Strings, whereas the combined search reply types classificationId as a long.
         */
        public String screenShotPath;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public long versionUser;
        public String versionStatistics;
        public long versionCourse;
        public long courseId;
        public String courseName;
        public String specialId;
        public String courseDesc;
        public String courseHour;
        public String classificationId;
        public int studyStatus;


    }
}
