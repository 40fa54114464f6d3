/*
 * Paging request that uses the pageNo and pageSize names, plus a publish month.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexImageTextListApply {

    public int pageNo;
    public int pageSize;
    public String publishMonth;
}
