/*
 * Request for one course's details, keyed by course id plus the user hash and tbtpId.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseDetialApply {
    public String tbtpId;
    public String idCardHash;
    public String courseId;

}
