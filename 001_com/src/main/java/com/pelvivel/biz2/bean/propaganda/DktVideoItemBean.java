/*
 * Holds one video course record in private fields, reached through getters and setters that store
 * and return values as given, with no checks or conversion. Most fields are Strings;
 * courseDuration and courseHours are boxed Doubles and sort is a boxed Integer, so any of these
 * three may be null.
 */
package com.pelvivel.biz2.bean.propaganda;

public class DktVideoItemBean{

    private String courseDesc;
    /**
     * Boxed Double: an unset value stays null rather than 0.0.
     */
    private Double courseDuration;
    private Double courseHours;
    private String courseName;
    private String createDatetime;
    private String delFlag;
    private String eduCourseId;
    private String groupName;
    private String id;
    private String interCourseNarivate;
    private String lastUpdateDatetime;
    private String lastUpdateUserId;
    private String likeCount;
    /**
     * Like likeCount, this is a String, so a value such as "12" must be parsed before counting or
     * sorting by it.
     */
    private String playCount;
    private String publishFlag;
    private String publishMonth;
    private String publishTime;
    private String screenshotPath;
    private String sdPath;
    /**
     * Boxed Integer, null when unset, so any ordering by sort must handle null.
     */
    private Integer sort;
    private String speaker;
    private String studyClaim;
    private String studyGoal;

    public String getCourseDesc() {
        return courseDesc;
    }

    /**
     * Returns the boxed value; assigning a null result to a double throws NullPointerException.
     */
    public Double getCourseDuration() {
        return courseDuration;
    }

    /**
     * Follows the same null rule as getCourseDuration.
     */
    public Double getCourseHours() {
        return courseHours;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    /**
     * Returns the flag text exactly as stored; nothing here gives its values a fixed meaning.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public String getEduCourseId() {
        return eduCourseId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getInterCourseNarivate() {
        return interCourseNarivate;
    }

    public String getLastUpdateDatetime() {
        return lastUpdateDatetime;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    /**
     * Text, not a number; parse it before doing arithmetic.
     */
    public String getLikeCount() {
        return likeCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPublishFlag() {
        return publishFlag;
    }

    public String getPublishMonth() {
        return publishMonth;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public String getSdPath() {
        return sdPath;
    }

    /**
     * Returns an Integer; unboxing a null sort throws NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getStudyClaim() {
        return studyClaim;
    }

    public String getStudyGoal() {
        return studyGoal;
    }

    /**
     * The setters below replace their field outright, null included, with no validation.
     */
    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    /**
     * Accepts null, which getCourseDuration then returns unchanged.
     */
    public void setCourseDuration(Double courseDuration) {
        this.courseDuration = courseDuration;
    }

    public void setCourseHours(Double courseHours) {
        this.courseHours = courseHours;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    /**
     * Stores any text; no set of allowed flag values is enforced.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEduCourseId(String eduCourseId) {
        this.eduCourseId = eduCourseId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterCourseNarivate(String interCourseNarivate) {
        this.interCourseNarivate = interCourseNarivate;
    }

    public void setLastUpdateDatetime(String lastUpdateDatetime) {
        this.lastUpdateDatetime = lastUpdateDatetime;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    /**
     * Stores the count as text; nothing checks that it is numeric.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    /**
     * Like setDelFlag, this accepts any text.
     */
    public void setPublishFlag(String publishFlag) {
        this.publishFlag = publishFlag;
    }

    public void setPublishMonth(String publishMonth) {
        this.publishMonth = publishMonth;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }

    /**
     * Passing an int autoboxes it; passing null clears the order value.
     */
    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setStudyClaim(String studyClaim) {
        this.studyClaim = studyClaim;
    }

    /**
     * The last setter; with the getters above, every field is reached only through these
     * accessors.
     */
    public void setStudyGoal(String studyGoal) {
        this.studyGoal = studyGoal;
    }
}
