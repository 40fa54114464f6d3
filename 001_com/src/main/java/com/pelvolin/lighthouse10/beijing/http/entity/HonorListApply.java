/*
 * Paged request: identity, orgCode, branch name and id, with int pageNo and pageSize.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class HonorListApply {

    public String identity;
    public String orgCode;
    public int pageNo;
    public int pageSize;

    public String branchName;

    public String branchId;

}
