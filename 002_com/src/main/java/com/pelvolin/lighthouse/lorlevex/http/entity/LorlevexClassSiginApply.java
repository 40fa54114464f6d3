/*
 * Request sending a class code together with a tbtpId and an idCardHash.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexClassSiginApply {

    public String tbtpId;
    public String code;//班级码code
    public String idCardHash;
}
