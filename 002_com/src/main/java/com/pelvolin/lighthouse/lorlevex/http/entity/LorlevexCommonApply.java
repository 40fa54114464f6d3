/*
 * Request body with fields for several kinds of calls. All values, even paging and hours, are
 * strings, and any field left unset stays null.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCommonApply {
    public String tbtpId;
    public String idCardHash;

    public String id;

    public String pagesize;
    public String pagenum;

    public String name;

    public String courseId;

    public String certificateType;
    public String examId;//考试id
    public String comHours;
    public String eleHours;

}
