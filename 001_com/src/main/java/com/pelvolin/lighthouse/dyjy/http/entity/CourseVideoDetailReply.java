/*
 * Detail fields of one course within a topic, on top of BaseReplyBean85; most values, including
 * duration and hours, are Strings.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseVideoDetailReply extends BaseReplyBean85 {

    public String specialId;
    public String courseName;
    public String compulsoryFlag;
    /**
     * screenShotPath and screenshotPath differ only in the case of one letter; they are two
     * separate fields.
     */
    public String screenShotPath;
    public String courseDuration;
    public String publishTime;
    public String maker;
    public String screenshotPath;
    public String sdPath;
    public String examFlag;
    public String courseDesc;
    public String courseHour;
    public String scormFlag;
    public long         studyTimes;
    public String       specialName;
    public String classificationId;  // 分类ID
    public String classificationName;  // 分类名称
    public String courseHours;
    public long versionStudyRecord;
    public long versionUser;
    public long versionCourse;
    public String versionStatistics;
    public int studyStatus; // 学员学习状态

}
