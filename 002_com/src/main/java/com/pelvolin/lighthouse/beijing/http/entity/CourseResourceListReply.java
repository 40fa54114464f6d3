/*
 * Returns one page of courses on top of BaseReplyBean85, with count, pageSize and pageNo beside
 * the list. Here classificationId and three of the four version fields are longs, and studyStatus
 * is an int. CourseDetailReply keeps the matching values as Strings, so values moving between the
 * two classes need converting.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {


    public int count;
    public int pageSize;
    public int pageNo;
    public List<DataBean> data;


    public static class DataBean {

        public long classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        public long courseId;
        public String courseName;
        public long createTime;
        public long publishTime;
        public String screenShotPath;
        public String showBranchStatus;
        public String showStatus;
        public long siteClicks;
        //0未学1已学
        public int studyStatus;
        public long versionCourse;
        public String versionStatistics;
        public long versionStudyRecord;
        public long versionUser;

        public String brisanixFlag;


    }
}
