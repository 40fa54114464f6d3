/*
 * Paged request: pageSize and pageNo, plus a year string, a branch id, and brPersonalId with
 * brPersonalType.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * 名称:党员详情请求实体类<br>
 */

public class MemberDetailApply {

    public String year;
    public int pageSize;
    public int pageNo;
    public String branchId;
    public String brPersonalId;
    public String brPersonalType;
}
