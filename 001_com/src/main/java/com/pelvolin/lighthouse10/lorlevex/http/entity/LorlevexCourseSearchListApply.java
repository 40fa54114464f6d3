/*
 * Paged course search request by code and name, with the user hash and tbtpId.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseSearchListApply {
    public String code;
    public String name;
    public int pagenum;
    public int pagesize;

    public String idCardHash;
    public String tbtpId;
}
