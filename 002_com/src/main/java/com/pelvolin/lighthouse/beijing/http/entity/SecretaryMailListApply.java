/*
 * Paged request for the mails of one branch, filtered by a status string.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class SecretaryMailListApply {


    public int pageNo;
    public int pageSize;
    public String status;
    public String branchId;

}
