/*
 * Paged rank query whose isDesc starts as "1"; pageSize has no default and stays 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class CourseRankApply {

    public String orgCode;
    public String orgId;
    public int pageSize;
    public String isDesc="1";
    public int pageNo;
    public String hiddenFlag;
}
