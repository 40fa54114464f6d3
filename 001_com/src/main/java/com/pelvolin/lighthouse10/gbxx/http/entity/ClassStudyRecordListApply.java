/*
 * Paged study-record query for one class and user; pageSize defaults to 20.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassStudyRecordListApply {

    public String classId;
    public String orgCode;
    public String orgId;
    public int pageNo;
    public int pageSize=20;
    public String userId;
}
