/*
 * Request for one page of a branch's mails, filtered by status.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class SecretaryMailListApply {

    public String branchId;
    public String status;
    public int pageNo;
    public int pageSize;
}
