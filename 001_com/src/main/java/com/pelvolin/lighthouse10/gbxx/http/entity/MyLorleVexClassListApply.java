/*
 * Paged query by idCardHash; pageSize defaults to 20 and pageNo to 0.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class MyLorleVexClassListApply {

    public String idCardHash;
    public int pageNo;
    public int pageSize=20;
}
