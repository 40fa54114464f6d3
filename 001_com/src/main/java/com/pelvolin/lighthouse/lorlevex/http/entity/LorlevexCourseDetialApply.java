package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * courseId is a String here, while LorlevexAddTimeCountApply uses a long.
 */
public class LorlevexCourseDetialApply {
    public String courseId;
    public String idCardHash;
    public String tbtpId;

}
