/*
 * Request body for the important-issues list, holding paging values, id filters, a question filter
 * and a noDraft flag, all as strings.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

/**
 * 重要事项列表dabean
 */
public class ImportantissuesListApply {
    public String teamId;
    public String vid;
    public String question;
    public String pageSize;
    public String pageNum;
    public String noDraft;
    public String id;
    public String villageId;
}
