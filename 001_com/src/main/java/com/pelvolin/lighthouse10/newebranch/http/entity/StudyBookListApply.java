/*
 * Request for one page of study books for an organisation and branch.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class StudyBookListApply {

    public int pageNo;
    public int pageSize;
    public String orgId;
    public String orgCode;
    public String branchName;
}
