/*
 * Paged request keyed by completion id, user hash and year, with the paging sent as ints.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexIdhashListApply {
    public int pagesize;
    public int pagenum;
    public String completionId;
    public String idCardHash;
    public String year;
}
