/*
 * Request body for visit queries: a record id or title filter, page number and size as strings,
 * and team filters.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

/**
 * 走访查看详情
 */
public class CareCommonBody {

    public String id;
    public String title; // 标题
    public String pageNum;
    public String pageSize;
    public String idCardHash; // 身份证哈希值
    public String teamName;
    public String treeTeamId; // 左侧树id
}
