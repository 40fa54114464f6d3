package com.pelvolin.lighthouse10.lorlevex.http.entity;

/**
 * Paging values are ints, unlike the String paging in LorlevexSpecialApply.
 */
public class LorlevexSpecialCourseApply {

    public String idCardHash;
    public String subjectId;
    public String id;
    public int pagesize;
    public int pagenum;
}
