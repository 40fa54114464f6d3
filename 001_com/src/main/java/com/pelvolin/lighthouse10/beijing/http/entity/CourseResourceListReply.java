/*
 * Page of course summaries: pageSize, count and pageNo sit beside a data list of DataBean entries.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {

    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    public static class DataBean {
        public String brisanixFlag;
        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        /**
         * IDs and version fields are longs here and studyStatus is an int, whereas the course
         * detail reply keeps classificationId, studyStatus and the version fields as strings;
         * convert when passing values between the two.
         */
        public long classificationId;
        public int studyStatus;
        public String showBranchStatus;
        public String screenShotPath;
        public long courseId;
        public String courseName;
        public long siteClicks;
        public String versionStatistics;
        public long publishTime;
        public long createTime;
        public long versionStudyRecord;
        public long versionCourse;
        public long versionUser;
        public String showStatus;
        public String classificationName;
    }
}
