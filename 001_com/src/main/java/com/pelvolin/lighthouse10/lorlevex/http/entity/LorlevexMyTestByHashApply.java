/*
 * Request keyed by an id-card hash, with int page number and page size.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexMyTestByHashApply {
    public String idCardHash;
    public int pagenum;
    public int pagesize;

}
