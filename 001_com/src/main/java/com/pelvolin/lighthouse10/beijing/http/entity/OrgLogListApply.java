/*
 * Paging request for one branch. identity is a String here, while OrgLifeNewsListApply sends an
 * int of the same name.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class OrgLogListApply {

    public int pageNo;    // 当前的页码
    public String identity;   // 身份的标识
    public int pageSize;    // 每页的个数
    public String branchId;   // 支部的标识
}
