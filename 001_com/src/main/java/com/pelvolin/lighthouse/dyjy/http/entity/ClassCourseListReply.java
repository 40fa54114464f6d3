/*
 * One page of course rows: the paging counters pageNo, pageSize, count and totalpages, plus a list
 * of DataBean, on top of BaseReplyBean85's fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassCourseListReply extends BaseReplyBean85 {


    public int          pageNo;
    public int          pageSize;
    public int          count;
    public int          totalpages;
    public List<DataBean> data;

    public static class DataBean {

        public long   courseId;
        public String courseName;
        public double courseDuration; // 课程时长
        public String screenshotPath; // 课程图片
        public String studySchedule;  // 学习进度
        public String studyStatus;    // 学习状态
        public String compulsoryFlag; // 是否必修
        public double courseHours;    // 学分
        public int    siteClicks;
        public int versionStatistics;
        /**
         * Typed Object, so it can hold a value of any type, unlike the int version fields beside
         * it.
         */
        public Object versionStudyRecord;
        public int    versionCourse;
        public int    versionUser;
        public long   createTime;
    }
}
