/*
 * Paged rank query for one class; pageNo and pageSize both start at 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassScoreRankApply {

    public String classId;
    public String orgCode;
    public String orgId;
    public int pageNo;
    public int pageSize;
    public String userId;
}
