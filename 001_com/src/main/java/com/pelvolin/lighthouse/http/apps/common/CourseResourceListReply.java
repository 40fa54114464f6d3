/*
 * Paged reply carrying course resource entries; its success status comes from the base reply,
 * which always reports success.
 */
package com.pelvolin.lighthouse.http.apps.common;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * 课程资源列表请求回复
 */

public class CourseResourceListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * One course entry; the version fields are typed Object, so they can hold any value shape
     * without a fixed type.
     */
    public static class DataBean {
        public long classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public String courseName;
        public String screenShotPath;
        public String studyStatus;
        public Object versionStatistics;
        public Object versionStudyRecord;
        public int courseDuration;
        public Object versionUser;
        public long createTime;
        public int siteClicks;
        public double courseHour;
        public int versionCourse;
        public long publishTime;
        /**
         * courseId is an int here, whereas CourseResourceTypeReply.DataBean holds courseId as a
         * String.
         */
        public int courseId;

    }
}
