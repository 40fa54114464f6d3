/*
 * One page of search results on top of BaseReplyBean85, holding both a course list and a topic
 * list under shared paging counters pageNo, pageSize and count.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * desc: 检索专题和课程数据结果列表
 */

public class SpecialAndCoursewareSearchListReply extends BaseReplyBean85 {


    public int          pageNo;
    public int          pageSize;
    public int          count;
    /**
     * Courses and topics come in separate lists, so a caller showing both must read each one.
     */
    public List<OutCourse> courseList; // 课程列表
    public List<OutPageCourseSpecial> specialList; // 专题列表

    public static class OutCourse {

        public String versionStatistics;
        public long   versionStudyRecord;
        public long   courseId;
        public long   versionUser;
        public long   versionCourse;
        /**
         * An int here, while compulsoryFlag and courseHours beside it are Strings.
         */
        public int   studyStatus;
        public long   classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public String courseHours;
        public long   createTime;
        public long   publishTime;
        /**
         * screenShotPath and screenshotPath differ only in the case of one letter; they are two
         * separate fields.
         */
        public String screenShotPath;
        public String screenshotPath;
        public String courseName;
        public long   siteClicks;
        public double courseDuration;
    }

    public static class OutPageCourseSpecial {

        public String specialId;
        public String specialName;
        public String specialDesc;
        public String classificationId;
        public String classificationName;
        public String screenshotPath;
        public String recommendFlag;
        public String createBy;
        public String updateBy;
        public String maker;
        /**
         * Held as a String here, whereas CourseSpecialRelQueryReply types its field of the same
         * name as a list.
         */
        public String course;  // 课程列表
        public String desc;
        public String publishTime;
        public String publishFlag;
        public String sort;
        public String version;
        public String standby1;
        public String standby2;
        public String standby3;
        public String pageNo;
        public String pageSize;
        public String databasePageNo;
        public int    count;
    }
}
