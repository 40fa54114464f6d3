/*
 * Holds paging values under two spellings, pagenum/pagesize and pageNum/pageSize, as separate
 * fields.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCommonListApply {
    public String pagenum;
    public String pagesize;
    public String pageSize;
    public String pageNum;
}
