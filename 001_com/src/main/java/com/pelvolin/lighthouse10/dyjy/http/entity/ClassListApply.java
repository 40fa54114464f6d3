/*
 * Paged class search request where pageSize starts at 20 and the filter fields stay null until a
 * caller sets them.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 班级列表
 */

public class ClassListApply {
    public String userId;
    public String orgId;
    public String orgCode;
    public int pageNo;
    public int pageSize = 20; //每页记录条数
    public String className;// 标题关键字
    public String includeFlag;// 是否以包含方式查询，0：不包含；1：包含，默认查询所有
    public String endFlag; // 是否结束（0：未结束，1：结束，2：全部） 默认0
}
