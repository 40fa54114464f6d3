/*
 * Paged request holder where pageNo stays 0 until a caller sets it and pageSize starts at 20.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 加入班级
 */

public class ApplyToJoinClassListApply {
    public String userId;
    public String orgId;
    public String orgCode;
    public String orgName;
    public int pageNo;//当前页数
    public int pageSize = 20;//每页记录条数
    public String className;//班级名称
}
