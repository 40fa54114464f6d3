/*
 * Holds one course as parsed from replies, with getters that turn raw fields into Chinese display
 * labels. getCourseVisitor and getScore add a label prefix and show a dash when the value is null
 * or empty. getAssessementType and getStudyStatus map int codes to text and return an empty string
 * for any code they do not list. These getters return formatted text rather than the raw field, so
 * code that needs the raw value has to read the public field.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import android.text.TextUtils;

import java.util.List;

public class LorlevexCourseBean {

    public String id;
    public String name;
    public long studyTimes;
    public String courseDesc;
    public String courseCover;
    public String assessementId;
    public String courseVisitor;
    public String createDatetime;
    public String createUserId;
    public String delFlag;
    public String eduCourseId;
    public String lastUpdateDatetime;
    public String lastUpdateUserId;
    public double courseHours;
    public String speaker;
    public String studyGoal;
    public String publishFlag;
    public String publishMonth;
    public String publishTime;
    public String score;

    public int assessementType;
    public List<String> courseIds;
    public String resourceType;//公需课：视频，P 视频加强版：P/D 视频案例版：D
    public String resourcePath;


    public String teacher;
    public String introduction;
    public String creditHour;//课时
    public String teacherProfile;
    public String resourceContent;
    public int studyStatus;
    public String percentage;//学习进度
    public String provider;//发布机构
    public int recordStatus;

    public boolean isExp;//是否展开
    /**
     * children uses this same class, so an entry can nest sub-entries of the same shape.
     */
    public List<LorlevexCourseBean> children;//课程进度列表-子项
    public String sort;//课程进度列表-子项
    public String trainingOrgName;


    public float courseDuration;
    public String publishDate;

    /**
     * With courseVisitor "120" this returns "点击量:120"; TextUtils.isEmpty treats both null and ""
     * as empty, giving "点击量:-".
     */
    public String getCourseVisitor() {
        if (TextUtils.isEmpty(courseVisitor)) {
            return "点击量:-";
        }
        return "点击量:" + courseVisitor;
    }

    public String getScore() {
        if (TextUtils.isEmpty(score)) {
            return "评分:-";
        }
        return "评分:" + score;
    }

    /**
     * Code 0 gives 有 and code 1 gives 无; any other value, such as 5, gives an empty string.
     */
    public String getAssessementType() {
        switch (assessementType) {
            case 0:
                return "有";
            case 1:
                return "无";
            default:
                return "";
        }
    }

    /**
     * Codes 0, 1 and 2 map to the three study labels; a value such as -1 or 3 yields an empty
     * string.
     */
    public String getStudyStatus() {

        switch (studyStatus) {
            case 0:
                return "未学习";
            case 1:
                return "学习中";
            case 2:
                return "已学习";
            default:
                return "";
        }
    }
}
