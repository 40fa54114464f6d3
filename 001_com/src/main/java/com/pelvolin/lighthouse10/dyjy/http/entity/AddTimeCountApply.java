package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 统计视频播放时间
 */

public class AddTimeCountApply {
    public String phoneUniqueId;// 手机唯一标识
    public String versionCourse;// 课程版本
    public String versionStatistics;// 统计信息版本
    public String versionStudyRecord;// 课程学习记录版本
    public String versionUser;// 用户信息版本
    public String userId;// 用户hash
    public String orgId;// 组织机构id
    public String orgCode;
    public String orgName;
    /**
     * This is a String, so the status codes are sent as "0" or "1", not as numbers.
     */
    public String studyStatus;// 学习状态：0:正在学习 1：学习结束
    public long courseId;// 课程id
}
