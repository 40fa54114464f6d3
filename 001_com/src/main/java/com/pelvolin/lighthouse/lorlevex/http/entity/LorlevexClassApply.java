/*
 * Paging request in which the page number and page size are sent as strings, not as ints.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexClassApply {

    /**
     * 第几页
     */
    public String pagenum;
    /**
     * 几条数据
     */
    public String pagesize;
}
