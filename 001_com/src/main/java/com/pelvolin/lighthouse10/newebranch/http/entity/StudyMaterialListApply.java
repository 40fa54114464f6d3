package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * identity and brisanixFlag are String codes, so compare them with equals, not ==.
 */
public class StudyMaterialListApply {

    public String branchId;
    public String orgCode;
    public int pageNo;
    public int pageSize;
    public String branchName;
    public String identity;//	身份类型 1。组织成员 2。入党积极分子 3党小组组长 4。党支部书记  0所有
    public String orgId;//	查询用ORGID
    public String brisanixFlag;// 1.有电子党支部 0.没有电子党支部

}
