package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * Paging request with string values; both are null unless set.
 */
public class LorlevexCommonListApply {
    public String pagenum;
    public String pagesize;
}
