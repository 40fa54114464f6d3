/*
 * Paged request: pageSize and pageNo pick the page, alongside branch id, branch name, org code and
 * identity strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * 名称:党员荣誉墙请求实体类<br>
 */

public class HonorListApply {

    public int pageSize;
    public int pageNo;

    public String branchId;
    public String orgCode;
    public String branchName;
    public String identity;

}
