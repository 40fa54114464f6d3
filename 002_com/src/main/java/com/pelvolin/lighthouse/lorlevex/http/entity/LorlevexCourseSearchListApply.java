/*
 * Search request with integer paging, name and code filters, an idCardHash and a tbtpId.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseSearchListApply {

    public int pagesize;
    public int pagenum;//开始索引
    /**
     * 按名称查询
     */
    public String name;
    /**
     * 按编号查询
     */

    public String code;


    public String idCardHash;
    public String tbtpId;
}
