package com.pelvolin.lighthouse10.lorlevex.http.entity;

/**
 * Paging request; both values are ints, unlike the string paging fields in LorlevexClassApply.
 */
public class AnncounceListApply {

    public int pagenum;
    public int pagesize;

}
