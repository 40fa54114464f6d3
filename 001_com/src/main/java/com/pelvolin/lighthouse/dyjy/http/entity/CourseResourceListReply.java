/*
 * One page of course resource rows with paging counters, on top of BaseReplyBean85's fields. Each
 * DataBean holds one course's id, name, hours, image path, status, classification, counters and
 * version values.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {

    public int                  pageNo;
    public int                  pageSize;
    public int                  count;
    public List<DataBean> data;

    public static class DataBean {

        public long   courseId;
        public String courseName;
        /**
         * courseHour is text here while courseDuration is a double, so only the latter can be used
         * in arithmetic without parsing.
         */
        public String courseHour;
        public String screenShotPath;
        public int    studyStatus;
        public String compulsoryFlag;
        public long   classificationId;
        public String classificationName;
        public long   siteClicks;
        public long   versionCourse;
        public String versionStatistics;
        public long   versionStudyRecord;
        public long   versionUser;
        public double courseDuration;
        public long   publishTime;
        public long   createTime;
    }
}
