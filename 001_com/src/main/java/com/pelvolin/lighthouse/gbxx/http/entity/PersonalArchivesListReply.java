/*
 * Holds one page of personal archive records: the paging numbers plus course rows in data. Ids,
 * version fields, startTime and createTime are long, and both durations are double. score and
 * finishStatus are Strings. Many detail fields, such as the description, paths, study times, end
 * time and the SCORM values, are typed Object, so no particular type is fixed for them.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class PersonalArchivesListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String courseName;
        public String studyStatus;
        public String examFlag;
        public String compulsoryFlag;
        public String score;
        public String finishStatus;
        public String classificationName;
        public String screenshotPath;
        public long courseId;
        public long classificationId;
        public long versionCourse;
        public long versionStudyRecord;
        public long versionStatistics;
        public long versionUser;
        public long startTime;
        public long createTime;
        public double courseDuration;
        public double courseHour;
        public Object courseDesc;
        public Object format;
        public Object maker;
        public Object hdPath;
        public Object sdPath;
        public Object hdCdnPath;
        public Object sdCdnPath;
        public Object studyTimes;
        public Object courseDelFlag;
        public Object endTime;
        public Object scormFlag;
        public Object scormPath;

    }
}
