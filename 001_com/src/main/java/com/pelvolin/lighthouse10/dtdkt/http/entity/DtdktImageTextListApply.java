/*
 * Request fields for a paged list: a month filter, a page number and a page size.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktImageTextListApply {

    public String publishMonth;
    public int pageNo;
    public int pageSize;
}
