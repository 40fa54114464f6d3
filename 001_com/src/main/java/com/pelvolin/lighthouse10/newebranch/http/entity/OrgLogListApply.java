/*
 * Request for one page of log entries for a branch; identity is a String code.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class OrgLogListApply {

    public int pageNo;
    public int pageSize;
    public String branchId;
    public String identity;
}
