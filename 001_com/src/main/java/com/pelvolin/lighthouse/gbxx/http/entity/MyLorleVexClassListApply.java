/*
 * Paging request keyed by an ID hash; pageNo starts at 0 and pageSize at 20.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

public class MyLorleVexClassListApply {
    public int pageNo;
    public int pageSize = 20;

    public String idCardHash; //身份证的hash
}
