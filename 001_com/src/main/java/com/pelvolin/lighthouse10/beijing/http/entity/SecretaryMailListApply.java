/*
 * Paging request for one branch's mails. status is sent as a String.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 私信书记的列表
 */
public class SecretaryMailListApply {

    public int pageNo;
    public int pageSize;
    public String branchId;    // 支部的标识
    public String status;      // 是否公开
}
