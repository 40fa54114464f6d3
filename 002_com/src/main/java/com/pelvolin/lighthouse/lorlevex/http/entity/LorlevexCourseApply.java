/*
 * Request for a page of courses filtered by status, tbtpId, idCardHash and isCompulsory, with
 * paging values as strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseApply {

    public String pagesize;
    public String pagenum;//开始索引
    public String status;
    public String tbtpId;
    public String idCardHash;
    public String isCompulsory;
}
