/*
 * Request body pairing an idCardHash with a tbtpId.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

/** 查看是否可以报名该班级 */
public class LorlevexCheckEnrolmentApply {

    public String idCardHash;
    public String tbtpId;

}
