package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * Same two fields as LorlevexCheckEnrolmentApply: class tbtpId and ID card hash.
 */
public class LorlevexClassSiginApply {


    /**
     * tbtpId : 4028b88147e210280147e23630da00b2
     * idCardHash : 35c6323823ec5a8fa50cc7549933d32cedcf653a
     */

    public String tbtpId;
    public String idCardHash;

}
