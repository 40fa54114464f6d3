/*
 * Class list request filtered by organisation, status, tab and keyword. The paging values are
 * Strings and tabType is an int.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexClassApply {

    public String idCardHash;
    public String orgCode;
    public String orgId;
    //页号
    public String pagenum;
    //页面大小
    public String pagesize;
    public String status;
    public int tabType;
    public String userOrgId;
    public String userOrgCode;
    public String keyWord;

}
