/*
 * Sums up a user's study hours and counts in private fields, each reached through a getter and
 * setter pair, plus a nested CommonInfoBean that carries an update-time string. The hour values
 * and mySiteStudyNumInfo are doubles and the other counts are ints, so a field that is never set
 * reads 0.0 or 0. Only commonInfo can be null. The no-argument constructor leaves every field at
 * these defaults.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

/**
 *  汇总数据
 */
public class HoursCountBean implements Serializable {
    /**
     * totalHours and totalHour are separate fields with their own accessors; setting one never
     * changes the other.
     */
    private double totalHours;
    private double totalHour;
    private int excellentNum;
    private int gradeNum;
    private int classNum;
    private int finishedCourseNum;
    private double mySiteStudyHoursInfo;//本站课程学时
    /**
     * Stored as a double although the other counts are ints, so its getter returns a double.
     */
    private double mySiteStudyNumInfo;
    private double myStudyHoursInfo;
    private double jitixueshi;//集体学时
    /**
     * The only reference field in the class; it stays null until a value is assigned.
     */
    private CommonInfoBean commonInfo;
    /**
     * jyzsCount also appears in LorleVexMyCerStatisticsBean.MyCertificateStatist.
     */
    private int jyzsCount;
    /**
     * Spelled yxxyCount here but yxxxCount in LorleVexMyCerStatisticsBean.MyCertificateStatist, so
     * the two do not match by name and must be mapped by hand.
     */
    private int yxxyCount;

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

    public double getJitixueshi() {
        return jitixueshi;
    }

    public void setJitixueshi(double jitixueshi) {
        this.jitixueshi = jitixueshi;
    }

    public double getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(double totalHour) {
        this.totalHour = totalHour;
    }

    public CommonInfoBean getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfoBean commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * A mutable holder with private state, and a separate type from
     * HourDetailBean.DataBean.CommonInfoBean even though both hold only updateCompleteTime.
     */
    public static class CommonInfoBean implements Serializable{
        private String updateCompleteTime;

        public String getUpdateCompleteTime() {
            return updateCompleteTime;
        }

        public void setUpdateCompleteTime(String updateCompleteTime) {
            this.updateCompleteTime = updateCompleteTime;
        }
    }

    public HoursCountBean() {
    }

    public double getMyStudyHoursInfo() {
        return myStudyHoursInfo;
    }

    public void setMyStudyHoursInfo(double myStudyHoursInfo) {
        this.myStudyHoursInfo = myStudyHoursInfo;
    }

    public double getMySiteStudyNumInfo() {
        return mySiteStudyNumInfo;
    }

    public void setMySiteStudyNumInfo(double mySiteStudyNumInfo) {
        this.mySiteStudyNumInfo = mySiteStudyNumInfo;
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

    public int getExcellentNum() {
        return excellentNum;
    }

    public void setExcellentNum(int excellentNum) {
        this.excellentNum = excellentNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public double getMySiteStudyHoursInfo() {
        return mySiteStudyHoursInfo;
    }

    public void setMySiteStudyHoursInfo(double mySiteStudyHoursInfo) {
        this.mySiteStudyHoursInfo = mySiteStudyHoursInfo;
    }

}
