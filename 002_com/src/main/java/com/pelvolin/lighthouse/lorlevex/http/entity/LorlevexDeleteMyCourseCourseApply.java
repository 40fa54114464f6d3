/*
 * Request body pairing an idCardHash with a courseId.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexDeleteMyCourseCourseApply {

    public String idCardHash;
    public String courseId;
}
