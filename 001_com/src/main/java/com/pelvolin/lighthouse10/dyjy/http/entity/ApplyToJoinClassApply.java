/*
 * Plain request holder that carries both userId and userHash, plus user and organisation names,
 * with classId as a String.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 申请加入班级
 */

public class ApplyToJoinClassApply {
    public String userId;
    public String orgId;
    public String orgCode;
    public String userHash;
    public String classId;
    public String orgName;
    public String userName;
}
