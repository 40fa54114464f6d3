/*
 * Holds one user's study-hour statistics as plain serializable fields: hour totals, a day count,
 * course counts, a rank and two category counts, plus a nested holder for an update time. It has
 * no logic. Each getter returns its stored field and each setter overwrites it, so unset numbers
 * read as 0 or 0.0 and commonInfo reads as null until it is set.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

/**
 * 课时统计bean
 */

public class HoursCountBean implements Serializable {

    /**
     * 课时数统计
     */
    private double myStudyHoursInfo;
    /**
     * 三级学习平台课时数统计
     */
    private double mySiteStudyHoursInfo;
    /**
     * 三级学习平台学习天数
     */
    private double mySiteStudyNumInfo;
    /**
     * 掌握课程数
     */
    private int classNum;
    /**
     * 排名
     */
    private int gradeNum;
    /**
     * 打败全国占比
     */
    private int excellentNum;
    /**
     * 教育专属
     */
    private int jyzsCount;
    /**
     * 燕下乡
     */
    private int yxxyCount;
    /**
     * Nested record of when the statistics were last updated; it is null until setCommonInfo is
     * called, so check it before calling getUpdateCompleteTime.
     */
    private CommonInfoBean commonInfo;
    /**
     * 已结课课程
     */
    private int finishedCourseNum;
    /**
     * totalHours and totalHour are two independent fields with their own accessors; nothing here
     * copies one into the other or derives either from myStudyHoursInfo, so a caller must read
     * whichever one was actually filled.
     */
    private double totalHours;
    private double totalHour;

    public CommonInfoBean getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfoBean commonInfo) {
        this.commonInfo = commonInfo;
    }

    public double getMyStudyHoursInfo() {
        return myStudyHoursInfo;
    }

    public void setMyStudyHoursInfo(double myStudyHoursInfo) {
        this.myStudyHoursInfo = myStudyHoursInfo;
    }

    public double getMySiteStudyHoursInfo() {
        return mySiteStudyHoursInfo;
    }

    public void setMySiteStudyHoursInfo(double mySiteStudyHoursInfo) {
        this.mySiteStudyHoursInfo = mySiteStudyHoursInfo;
    }

    public double getMySiteStudyNumInfo() {
        return mySiteStudyNumInfo;
    }

    public void setMySiteStudyNumInfo(double mySiteStudyNumInfo) {
        this.mySiteStudyNumInfo = mySiteStudyNumInfo;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public int getExcellentNum() {
        return excellentNum;
    }

    public void setExcellentNum(int excellentNum) {
        this.excellentNum = excellentNum;
    }

    public int getJyzsCount() {
        return jyzsCount;
    }

    public void setJyzsCount(int jyzsCount) {
        this.jyzsCount = jyzsCount;
    }

    public int getYxxyCount() {
        return yxxyCount;
    }

    public void setYxxyCount(int yxxyCount) {
        this.yxxyCount = yxxyCount;
    }

    public int getFinishedCourseNum() {
        return finishedCourseNum;
    }

    public void setFinishedCourseNum(int finishedCourseNum) {
        this.finishedCourseNum = finishedCourseNum;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public double getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(double totalHour) {
        this.totalHour = totalHour;
    }


    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * HoursCountBean; the completion time stays an unparsed string.
     */
    public static class CommonInfoBean implements Serializable {

        private String updateCompleteTime;

        public String getUpdateCompleteTime() {
            return updateCompleteTime;
        }

        public void setUpdateCompleteTime(String updateCompleteTime) {
            this.updateCompleteTime = updateCompleteTime;
        }
    }
}
