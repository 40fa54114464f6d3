/*
 * Paged request in which pageNo and pageSize pick the page, with branchId and identity sent as
 * strings.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class OrgLogListApply {

    public int pageNo;
    public int pageSize;
    public String branchId;
    public String identity;

}
