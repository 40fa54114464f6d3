/*
 * Request for one page of study materials, filtered by branch, organization and identity.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class StudyMaterialListApply {

    public String branchId;
    public String orgCode;
    public String orgId;
    public String identity;
    //当前页码
    public int pageNo;
    //每页期望放回的记录条数
    public int pageSize;
}
