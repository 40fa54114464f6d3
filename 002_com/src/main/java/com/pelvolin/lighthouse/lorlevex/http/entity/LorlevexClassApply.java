/*
 * Request filter for class lists, with paging values as strings, status, keyword, organization and
 * user fields, and an integer tabType.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexClassApply {

    public String userOrgCode;
    public String idCardHash;
    public String userOrgId;
    public String pagenum;
    public String pagesize;
    public String status;
    public int tabType;

    public String orgId;
    public String keyWord;
    public String orgCode;


}
