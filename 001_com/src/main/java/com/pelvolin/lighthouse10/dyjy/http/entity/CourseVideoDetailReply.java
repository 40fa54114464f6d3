/*
 * Reply describing one playable course: its versions, study status, counts, flags, a
 * standard-definition path and classification data.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class CourseVideoDetailReply extends BaseReplyBean85 {

    public String specialId;
    public String specialName;

    public String courseDesc;
    public long versionCourse;
    public String versionStatistics;
    public long versionUser;
    public long versionStudyRecord;
    public String courseName;
    /**
     * 当前学习状态
     * 0 未开始 1 已学习完成，前往课程管理查看 2 继续学习
     */
    public int studyStatus;
    public long studyTimes;
    /**
     * courseDuration is a String here but a double in CourseDetailReply.
     */
    public String courseDuration;
    /**
     * 是否必修 1 必修 2 选修
     */
    public String compulsoryFlag;
    /**
     * 1
     * 表示有考试 0表示没有考试
     */
    public String examFlag;
    public String sdPath;
    /**
     * 1 表示SCORM课件
     * 0 表示普通视频
     */
    public String scormFlag;
    /**
     * 发布时间，时间戳（毫秒单位）
     */
    public String publishTime;
    public String classificationName;
    public String classificationId;
    /**
     * Both screenShotPath and screenshotPath are declared, so code that reads a cover path may
     * need to check each one.
     */
    public String screenShotPath;
    public String maker;
    public String screenshotPath;
    public String courseHour;
    /**
     * 视频时长(view courseHours)
     */
    public String courseHours;
}
