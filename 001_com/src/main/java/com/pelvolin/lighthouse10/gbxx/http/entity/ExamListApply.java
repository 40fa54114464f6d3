/*
 * Paged exam query by user and org, filtered by a userFlag string.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ExamListApply {

    public String orgCode;
    public String orgId;
    public int pageNo;
    public int pageSize;
    public String userFlag;
    public String userId;
}
