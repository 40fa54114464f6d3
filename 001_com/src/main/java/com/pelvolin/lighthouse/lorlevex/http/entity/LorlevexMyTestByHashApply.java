package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * Same fields as LorlevexIdhashListApply: the ID card hash plus pagenum and pagesize.
 */
public class LorlevexMyTestByHashApply {

    /**
     * pagesize : 10
     * idCardHash : db102c56f371e8d1bbb9e1389cb50a96fe60812c
     * pagenum : 1
     */

    public int pagesize;
    public String idCardHash;
    public int pagenum;

}
