/*
 * Paging request with an int page number and page size, plus an ID card hash and a study status
 * sent as a string code.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseProgressApply {

    /**
     * pagenum : 1
     * pagesize : 20
     * idCardHash : bb0eff492515ef620680b7ed88aaa00b8fac6d7e
     * studyStatus : 0
     */

    public int pagenum;
    public int pagesize;
    public String idCardHash;
    public String studyStatus;

}
