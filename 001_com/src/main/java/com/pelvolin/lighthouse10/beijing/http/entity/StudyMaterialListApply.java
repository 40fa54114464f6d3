/*
 * Paging request for study materials. pageNo and pageSize are ints, and every filter, identity and
 * brisanixFlag included, is a String.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 学习资料列表的apply
 */
public class StudyMaterialListApply {

    public String orgId;
    public String identity;
    public String branchName;
    public String branchId;
    public String orgCode;
    public String brisanixFlag;
    public int pageNo;
    public int pageSize;
}
