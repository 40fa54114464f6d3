/*
 * Carries one video course record as a mutable JavaBean: private fields for text, counts, timings,
 * paths and bookkeeping flags, each reached only through a public getter and setter pair. Nothing
 * is computed or validated; every setter stores its argument as given and every getter returns the
 * stored reference. Counts and dates are held as strings, while durations, hours and the sort
 * position use boxed Double and Integer, so any of them may be null.
 */
package com.pelvivel.biz2.bean.propaganda;

/**
 * With no constructor declared, Java supplies an implicit no-argument one, so a fresh instance has
 * every field null until setters run. equals and hashCode are not overridden, so two instances
 * holding the same values are still unequal.
 */
public class DktVideoItemBean {

    /**
     * 课程描述
     */
    private String courseDesc;

    /**
     * 点赞数
     */
    private String likeCount;


    /**
     * 播放次数
     */
    private String playCount;


    /**
     * The only field without a description; besides its getter and setter at the end of the class,
     * nothing here reads or writes it.
     */
    private String interCourseNarivate;
    /**
     * ID
     */
    private String id;

    /**
     * 教育课程ID
     */
    private String eduCourseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程主讲人
     */
    private String speaker;

    /**
     * 课程时长
     */
    private Double courseDuration;

    /**
     * 学时
     */
    private Double courseHours;

    /**
     * SD视频地址
     */
    private String sdPath;

    /**
     * 截屏地址
     */
    private String screenshotPath;

    /**
     * 学习目的
     */
    private String studyGoal;

    /**
     * 学习要求
     */
    private String studyClaim;

    /**
     * 发布月份
     */
    private String publishMonth;

    /**
     * 发布时间
     */
    private String publishTime;

    /*
    * 分组名称
    * */
    private String groupName;

    /**
     * 发布标志
     */
    private String publishFlag;

    /**
     * 排序号
     */
    private Integer sort;

    /**
     * 删除标志
     */
    private String delFlag;

    /**
     * 创建时间
     */
    private String createDatetime;

    /**
     * 更新时间
     */
    private String lastUpdateDatetime;
    /**
     * 更新者ID
     */
    private String lastUpdateUserId;

    /**
     * publishTime and publishMonth are independent strings; setting one does not update the other,
     * so callers must keep them consistent themselves.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public String getStudyClaim() {
        return studyClaim;
    }

    public void setStudyClaim(String studyClaim) {
        this.studyClaim = studyClaim;
    }

    /**
     * Returned as text, so ranking or summing likes needs parsing first; Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Boxed Integer: an unset sort is null, and assigning it to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * The flag is a String, so compare it with equals rather than ==, which checks identity.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public String getPublishFlag() {
        return publishFlag;
    }

    public void setPublishFlag(String publishFlag) {
        this.publishFlag = publishFlag;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Like courseDuration, this can be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    public Double getCourseHours() {
        return courseHours;
    }

    public void setCourseHours(Double courseHours) {
        this.courseHours = courseHours;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    public String getStudyGoal() {
        return studyGoal;
    }

    public void setStudyGoal(String studyGoal) {
        this.studyGoal = studyGoal;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLastUpdateDatetime() {
        return lastUpdateDatetime;
    }

    public void setLastUpdateDatetime(String lastUpdateDatetime) {
        this.lastUpdateDatetime = lastUpdateDatetime;
    }

    public Double getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Double courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getPublishMonth() {
        return publishMonth;
    }

    public void setPublishMonth(String publishMonth) {
        this.publishMonth = publishMonth;
    }

    /**
     * id and eduCourseId are separate fields with separate setters; nothing links their values.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEduCourseId() {
        return eduCourseId;
    }

    public void setEduCourseId(String eduCourseId) {
        this.eduCourseId = eduCourseId;
    }

    public String getInterCourseNarivate() {
        return interCourseNarivate;
    }

    /**
     * Stores the reference unchanged with no check, as every setter in this class does.
     */
    public void setInterCourseNarivate(String interCourseNarivate) {
        this.interCourseNarivate = interCourseNarivate;
    }
}
