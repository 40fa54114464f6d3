/*
 * Paged request using pageNo and pageSize, filtered by publish month.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexImageTextListApply {
    public int pageSize;
    public int pageNo;
    public String publishMonth;
}
