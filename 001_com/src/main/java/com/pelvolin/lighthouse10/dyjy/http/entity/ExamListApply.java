package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 考试列表
 */
public class ExamListApply {
    public String orgId;
    public String orgCode;
    /**
     * userFlag is a String, so send "1" or "0", not a number.
     */
    public String userFlag;  // 用户权限 1 管理员  0 普通
    public int pageNo;       // 当前页数
    public int pageSize;     // 每页记录条数
    public String userId;
}
