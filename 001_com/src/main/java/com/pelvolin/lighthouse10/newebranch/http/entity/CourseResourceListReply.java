/*
 * Carries one page of course summaries, with count, pageNo and pageSize alongside the list.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {
    /**
     * count can exceed data.size(), since a page holds at most pageSize items.
     */
    public int            pageSize;
    public int            pageNo;
    public int            count;
    public List<DataBean> data;

    public static class DataBean {

        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        public long   courseId;
        public String courseName;
        public long   createTime;
        public long publishTime;
        public String screenShotPath;
        public long siteClicks;
        public String showBranchStatus;
        public String showStatus;
        /**
         * studyStatus is an int here, while CourseDetailReply stores it as a String.
         */
        public int        studyStatus;
        public String classificationName;
        public long classificationId;
        /**
         * versionUser, versionStudyRecord and versionCourse are longs, while versionStatistics
         * stays a String.
         */
        public long versionUser;
        public long versionStudyRecord;
        public long versionCourse;
        public String versionStatistics;
        public String brisanixFlag;


    }
}
