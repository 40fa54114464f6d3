/*
 * Paged reply with a total count, the page fields echoed back, and one DataBean per course in the
 * archive.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * 个人档案列表返回数据
 */
public class PersonalArchivesListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageSize;
    public int pageNo;

    public List<DataBean> data;

    /**
     * Many fields here are typed Object, so their runtime type depends on the deserializer.
     */
    public static class DataBean {
        public Object courseDesc;
        public String compulsoryFlag; // 是否必修
        public String classificationName; // 课程分类名
        public double courseDuration; // 课程时长
        public long startTime;
        public Object format;
        public Object score;
        /**
         * studyStatus is a long here, whereas CourseDetailReply types it as a String, so values
         * cannot be compared across the two without converting.
         */
        public long studyStatus;
        public long versionUser;
        public Object courseDelFlag;
        public long versionCourse;
        public String screenshotPath; // 课程海报
        public double courseHour; // 学时
        public long versionStudyRecord;
        public long createTime;
        public long classificationId; // 分类id
        /**
         * endTime is an Object here, while startTime and createTime are longs.
         */
        public Object endTime;
        public String examFlag;
        public long versionStatistics;
        public long courseId; // 课程id
        public Object maker;
        public Object scormFlag;
        public Object hdPath;
        public Object sdPath;
        public Object scormPath;
        public Object studyTimes;
        public Object hdCdnPath;
        public String finishStatus; // 课程是否完成
        public Object sdCdnPath;
        public String courseName; // 课程名
    }
}
