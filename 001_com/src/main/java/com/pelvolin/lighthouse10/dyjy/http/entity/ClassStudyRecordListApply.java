/*
 * Paged request keyed by user, organisation and class, where pageSize starts at 20.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ClassStudyRecordListApply {

    public String userId;
    public String orgId;
    public String orgCode;
    public String classId;
    public int pageNo;
    public int pageSize = 20; //每页记录条数
}
