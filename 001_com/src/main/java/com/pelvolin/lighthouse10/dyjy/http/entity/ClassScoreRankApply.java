/*
 * Paged request for rankings within one class, where pageSize has no default and stays 0 until
 * set.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 班级内排名
 */

public class ClassScoreRankApply {
    public String userId;  //用户编码
    public String orgId;   //机构id
    public String orgCode; //机构code
    public String classId; //班级id
    public int pageNo;
    public int pageSize;
}
