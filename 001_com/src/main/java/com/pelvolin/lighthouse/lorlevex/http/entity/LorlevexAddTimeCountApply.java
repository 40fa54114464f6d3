/*
 * Request body grouping organization fields, a play flag, a numeric course id, the course category
 * and a user id.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexAddTimeCountApply {


    public String orgCode;
    /**
     * 组织id
     */
    public String orgId;
    public String orgName;
    /**
     * 播放标识
     */
    public String playFlag;
    /**
     * 课程id
     */
    public long courseId;
    /**
     * 课程类别
     */
    public String courseType;

    /**
     * 用户id
     */
    public String userId;


}
