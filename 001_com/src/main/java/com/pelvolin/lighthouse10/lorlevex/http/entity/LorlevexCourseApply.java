/*
 * Course list request filtered by study status and compulsory flag, with paging sent as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseApply {


    public String status;//已学习-2 学习中-1 未学习-0（默认）已完成

    public String tbtpId;
    public String idCardHash;
    public String pagesize;
    public String pagenum;
    public String isCompulsory;//是否必修课，必修课：Y，非必修课：N

}
