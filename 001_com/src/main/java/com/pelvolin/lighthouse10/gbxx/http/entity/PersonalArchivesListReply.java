/*
 * Reply for a paged list of one user's courses, with count, pageSize and pageNo beside the data
 * list. Each entry carries course identity, timing, status flags, media paths and several version
 * numbers. Fields typed Object take whatever the JSON parser produces for them, so callers have to
 * check their type before use.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 功能描述: 个人档案-课程列表
 */

public class PersonalArchivesListReply extends BaseReplyBean85 {

    public int count;
    public int pageSize;
    public int pageNo;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * startTime and createTime are longs while endTime is an Object, so an end time cannot be
         * compared with them directly.
         */
        public long startTime;
        public String courseName;
        public String score;
        public String finishStatus;
        public Object endTime;
        public long versionStudyRecord;
        public String classificationName;
        public Object scormFlag;
        public Object hdCdnPath;
        public long versionStatistics;
        public Object sdPath;
        public double courseDuration;//课程时长
        public double courseHour;//学时
        public long courseId;
        public long versionUser;
        public long versionCourse;
        public Object courseDelFlag;
        public Object format;
        public String screenshotPath;
        public Object hdPath;
        public String studyStatus;
        public String compulsoryFlag;
        public Object maker;
        public Object sdCdnPath;
        public long classificationId;
        public String examFlag;
        public long createTime;
        public Object studyTimes;
        public Object courseDesc;
        public Object scormPath;
    }
}
