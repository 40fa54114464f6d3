/*
 * Paged reply of course rows that also carries totalpages beside pageSize, pageNo and count. Each
 * DataBean row holds one course's version numbers, progress, flags and durations.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 班级课程Entity
 */
public class ClassCourseListReply extends BaseReplyBean85 {

    public int pageSize;
    /**
     * 总页数
     */
    public int totalpages;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String screenshotPath;
        /**
         * The versionCourse, versionStatistics and versionUser fields are ints here, whereas
         * CourseDetailReply holds its version fields as Strings.
         */
        public int versionCourse;
        public int versionStatistics;
        public int versionUser;
        /**
         * 课程id
         */
        public long courseId;
        /**
         * Typed Object while the other version fields are int, so its runtime type depends on
         * whatever assigns it.
         */
        public Object versionStudyRecord;
        public String courseName;
        /**
         * 学习进度
         */
        public String studySchedule;
        /**
         * 1已学习完成
         * 2继续学习
         */
        public String studyStatus;
        public double courseHours;
        /**
         * 点播量
         */
        public int siteClicks;
        /**
         * 视频时长
         */
        public double courseDuration;
        /**
         * 课程是否必修
         * 1：必修
         * 2：选修
         */
        public String compulsoryFlag;
        public long createTime;
    }
}
