/*
 * Request body pairing an ID card hash with a tbtpId, both as strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCheckEnrolmentApply {

    public String idCardHash;

    public String tbtpId;
}
