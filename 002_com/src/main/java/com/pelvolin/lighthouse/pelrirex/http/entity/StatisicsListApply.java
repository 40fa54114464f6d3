/*
 * Query fields for a list request, with paging given as the Strings pageNum and pageSize.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class StatisicsListApply {
    public String teamCode;
    public String name;
    public String idCardHash;
    public String state;
    public String pageNum;
    public String pageSize;
}
