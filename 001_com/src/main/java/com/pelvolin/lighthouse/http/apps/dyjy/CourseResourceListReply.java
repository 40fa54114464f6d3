/*
 * Paged reply with a total count, the page fields echoed back, and one DataBean per course.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class CourseResourceListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageSize;
    public int pageNo;

    public List<DataBean> data;

    /**
     * One course row. The version fields are longs except versionStatistics, which is a String.
     * studyStatus is an int here, while CourseDetailReply types it as a String.
     */
    public static class DataBean {
        public String compulsoryFlag;
        public String classificationName;
        public double courseDuration;
        public long versionStudyRecord;
        public long versionUser;
        public long publishTime;
        public String courseName;
        public long siteClicks; //点击率
        public long courseId;
        public long versionCourse;
        public String screenShotPath;
        public String versionStatistics;
        public int studyStatus;
        public double courseHour;
        public long createTime;
        public long classificationId;
    }
}
