/*
 * Paging request for the meeting list. pageNo, pageSize and identity are ints, and every other
 * field is a String.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 支部生活的列表apply
 */
public class OrgLifeNewsListApply {

    public int pageNo;
    public int identity;
    public String orgId;
    public int pageSize;
    public String classificationId;
    public String orgCode;
    public String branchId;
    public String meetingName;
}
