/*
 * Request with String paging values, an id-card hash and a boolean status.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexSpecialApply {

    public String idCardHash;
    public String pagesize;
    public String pagenum;
    public boolean status;
}
