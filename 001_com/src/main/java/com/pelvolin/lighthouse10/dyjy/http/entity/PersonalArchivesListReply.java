/*
 * Holds a reply for one page of a user's course study records, where each entry mixes typed course
 * data with many fields typed Object.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class PersonalArchivesListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;


    public static class DataBean {

        public long classificationId;
        /**
         * Fields typed Object declare no type, so a caller must check the runtime type before
         * casting them.
         */
        public Object courseDelFlag;
        public Object hdPath;
        public String courseName;
        public long createTime;
        public Object maker;
        public Object scormFlag;
        public long versionStudyRecord;
        public Object studyTimes;
        public Object sdCdnPath;
        public Object score;
        public String screenshotPath;
        public Object scormPath;
        public Object format;
        public Object hdCdnPath;

        /**
         * courseDuration and courseHour are doubles, so fractional values such as 1.5 are kept;
         * studyStatus is a long while finishStatus is a String.
         */
        public double courseDuration;
        public Object sdPath;
        public long startTime;
        public long versionCourse;
        public long versionUser;
        public String classificationName;
        public String compulsoryFlag;
        public Object endTime;
        public long versionStatistics;
        public double courseHour;
        public String finishStatus;
        public String examFlag;
        public Object courseDesc;
        public long courseId;
        public long studyStatus;

    }
}
