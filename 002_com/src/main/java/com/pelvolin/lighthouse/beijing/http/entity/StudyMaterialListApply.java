package com.pelvolin.lighthouse.beijing.http.entity;


/**
 * Paged request. brisanixFlag and identity are sent as strings.
 */
public class StudyMaterialListApply {


    public String orgCode;
    public String branchId;
    public int pageNo;
    public int pageSize;
    public String branchName;
    public String orgId;
    public String brisanixFlag;
    public String identity;

}
