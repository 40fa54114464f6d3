/*
 * Request holder for a page of image-text items: page size, page number and publishMonth.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktImageTextListApply {

    public int pageSize;
    public int pageNo;
    public String publishMonth;

}
