/*
 * One page of course resources: count, pageNo and pageSize describe the page, and data holds a
 * DataBean per course.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class CourseResourceListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * The id and version fields here are numeric, long or int, unlike CourseDetailReply, which
     * keeps classificationId, studyStatus and the version fields as Strings, so values copied
     * across need converting.
     */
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
        public long siteClicks;
        public int studyStatus;
        public long versionCourse;
        public String versionStatistics;
        public long versionStudyRecord;
        public long versionUser;
    }
}
