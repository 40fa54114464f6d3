/*
 * Paging request for books, filtered by orgCode, orgId and branchName.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class StudyBookListApply {

    public int pageNo;
    public String orgCode;
    public String orgId;
    public String branchName;
    public int pageSize;
}
