/*
 * Paging request holding page number and size under both lowercase and camelCase names, all as
 * strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCommonListApply {
    public String pagenum;
    public String pagesize;
    public String pageSize;
    public String pageNum;
}
