/*
 * Paged ranking request where isDesc starts as "1", while hiddenFlag stays null and year stays 0
 * until set.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class CourseRankApply {

    public String isDesc = "1";// 是否降序 1：是 0：否
    public String hiddenFlag;// 是否在用户端隐藏，默认“0”,查询在用户端不隐藏的
    public int pageNo;
    public int pageSize;
    public String orgCode;
    public String orgId;

    public int year;
}
