/*
 * Request body carrying a tbtpId, an idCardHash and a code string.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexClassSiginApply {

    public String tbtpId;
    public String idCardHash;
    public String code;


}
