/*
 * Request holding a class id, an id-card hash and a tbtpId, all Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexStudyTimesApply {

    public String classId;
    public String idCardHash;
    public String tbtpId;
}
