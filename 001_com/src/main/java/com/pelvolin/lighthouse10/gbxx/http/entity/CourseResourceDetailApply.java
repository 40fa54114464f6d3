/*
 * Identifies one course for one user, with both ids held as strings.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class CourseResourceDetailApply {

    public String userId;
    public String courseId;
}
