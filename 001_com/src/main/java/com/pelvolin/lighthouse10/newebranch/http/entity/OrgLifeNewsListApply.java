/*
 * Request for one page of meetings, filtered by name, branch, organisation and classification;
 * identity is an int code here.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class OrgLifeNewsListApply {

    public int pageNo;
    public int pageSize;
    public String meetingName;
    public String branchId;
    public String orgCode;
    public int identity;
    public String classificationId;
    public String orgId;
}
