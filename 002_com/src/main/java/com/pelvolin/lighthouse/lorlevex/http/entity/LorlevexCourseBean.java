/*
 * Describes one course: metadata, resource type and path, study progress and counts, and optional
 * nested children, with an isExp flag. Getters turn the score and click count into labels and turn
 * the study status and assessment codes into Chinese text. Unlike ClassDetailBean, these getters
 * apply no video-only rule and put no space after the colon.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import android.text.TextUtils;

import java.util.List;

public class LorlevexCourseBean {

    public String id;
    public String name;
    public String courseDesc;
    public String courseCover;
    public String assessementId;
    public String percentage;
    public String speaker;
    public String lastUpdateDatetime;
    public String lastUpdateUserId;
    public String score;
    /**
     * courseDuration is a float, while courseHours is a double.
     */
    public float courseDuration;

    public double courseHours;//学时
    public String courseVisitor; // 点击次数
    public String teacher;

    public String studyGoal;
    public String provider;
    public int studyStatus;
    public String creditHour;
    public String trainingOrgName;
    public String introduction;

    public String sort;

    public String resourceType;//null: 课程资源 VIDEO:视频 FILE:文件
    public String resourcePath;
    public String resourceContent;

    /**
     * courseIds is a list of id strings; it may be null when absent.
     */
    public List<String> courseIds;


    public String teacherProfile;
    public String createUserId;
    public String publishDate;
    public String createDatetime;
    public String delFlag;

    public String eduCourseId;

    public int assessementType;//是否有考试
    /**
     * studyTimes is a long, while ClassDetailBean keeps it as an int.
     */
    public long studyTimes;//学习次数
    public String publishFlag;
    public int recordStatus;
    public String publishTime;


    public String publishMonth;//发布月份

    public boolean isExp;//是否展开

    /**
     * Child courses of the same type, so a course can nest further levels.
     */
    public List<LorlevexCourseBean> children;

    /**
     * A score of "4.5" gives "评分:4.5", and a null or empty score gives "评分:-".
     */
    public String getScore() {
        if (TextUtils.isEmpty(this.score))
            return "评分:-";
        return "评分:" + score;
    }

    /**
     * A courseVisitor of "120" gives "点击量:120", and a null or empty one gives "点击量:-".
     */
    public String getCourseVisitor() {
        if (TextUtils.isEmpty(this.courseVisitor))
            return "点击量:-";
        return "点击量:" + courseVisitor;
    }


    /**
     * Codes 0, 1 and 2 map to labels; any other value, such as 3, returns an empty string.
     */
    public String getStudyStatus() {
        String temp = "";//0 未学习 1 正在学习 2 已学习
        switch (studyStatus) {
            case 0:
                temp = "未学习";
                break;
            case 1:
                temp = "学习中";
                break;
            case 2:
                temp = "已学习";
                break;
        }
        return temp;
    }


    /**
     * Code 0 gives 有 and 1 gives 无; other values return an empty string. An unset int stays 0, so
     * a missing value also reads as 有.
     */
    public String getAssessementType() {
        String temp = "";//0 有 1 无
        switch (assessementType) {
            case 0:
                temp = "有";
                break;
            case 1:
                temp = "无";
                break;
        }
        return temp;
    }
}
