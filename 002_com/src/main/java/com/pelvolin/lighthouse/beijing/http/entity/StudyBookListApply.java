/*
 * Paged request for study books, scoped by branchName, orgId and orgCode.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class StudyBookListApply {


    public String branchName;
    public String orgId;
    public String orgCode;
    public int pageNo;
    public int pageSize;


}
