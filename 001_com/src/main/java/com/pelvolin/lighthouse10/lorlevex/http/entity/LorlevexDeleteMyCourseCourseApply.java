/*
 * Request that removes a course from the user's list, by hash and course id.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexDeleteMyCourseCourseApply {
    public String idCardHash;
    public String courseId;
}
