/*
 * Request whose paging fields are Strings, next to an id-card hash and a year filter.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexMyClassApply {

    public String pageSize;
    public String pagenum;

    public String idCardHash;
    public String year;
}
