/*
 * Paging and filter values for a dispatch list query: team code, title, receiver and type.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class DispatchListApplyBean {
    public int pageNum;
    public int pageSize;
    public String teamCode;
    public String title;
    public String receiver;
    public String type;
}
