/*
 * Paging request keyed by an ID card hash, with completionId and year strings that stay null
 * unless set.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexIdhashListApply {

    /**
     * pagesize : 15
     * idCardHash : d5b69cff2d3da5c8d795d2e5e3c64a9a5817eb47
     * pagenum : 1
     */

    public int pagesize;
    public String idCardHash;
    public int pagenum;
    public String completionId;
    public String year;
}
