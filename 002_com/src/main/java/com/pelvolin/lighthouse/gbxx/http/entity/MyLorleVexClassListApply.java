package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * pageNo defaults to 0 unless set, while the example request uses 1.
 */
public class MyLorleVexClassListApply {

    /**
     * idCardHash : 字符串形 传入空
     * pageNo : 1
     * pageSize : 20
     */
    public int pageNo;
    /**
     * 20 per page unless overridden.
     */
    public int pageSize = 20;
    public String idCardHash;
}
