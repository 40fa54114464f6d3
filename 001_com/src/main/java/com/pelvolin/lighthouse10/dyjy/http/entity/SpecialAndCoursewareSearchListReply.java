/*
 * Holds a search reply for one page that has two lists, courses and specials, each in its own
 * nested type, plus a count and paging figures.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialAndCoursewareSearchListReply extends BaseReplyBean85 {


    public int count;
    public int pageNo;
    public int pageSize;

    public List<OutCourse> courseList;

    public List<OutPageCourseSpecial> specialList;

    /**
     * Course entry in which versionStatistics and courseHours are Strings, while the other version
     * fields are longs.
     */
    public static class OutCourse {
        public long classificationId;

        public long siteClicks;
        public long versionStudyRecord;
        public long publishTime;
        public long createTime;
        /**
         * screenShotPath and screenshotPath differ only in case, so they are two separate fields
         * and a reader must know which one the data fills.
         */
        public String screenShotPath;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public long versionUser;
        public String versionStatistics;

        public String courseHours;
        public String screenshotPath;
        public String courseName;
        public long versionCourse;
        public long courseId;
        public int studyStatus;

    }

    /**
     * Special entry in which every field is a String except count, including its own paging values
     * pageSize and pageNo.
     */
    public static class OutPageCourseSpecial {


        public String publishTime;
        public String specialName;
        public String classificationId;
        public String specialId;
        public String createBy;
        public String specialDesc;
        public String maker;
        public String publishFlag;
        public String desc;
        public String screenshotPath;
        public String classificationName;
        public String course;
        public String standby3;
        public String standby2;
        public String standby1;
        public String recommendFlag;
        public String version;


        public String sort;
        public String databasePageNo;
        public String updateBy;


        public int count;
        public String pageSize;
        public String pageNo;

    }
}
