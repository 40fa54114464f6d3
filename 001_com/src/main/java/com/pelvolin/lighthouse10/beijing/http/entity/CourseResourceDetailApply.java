/*
 * Holds userId and courseId, both as strings, for one course lookup.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class CourseResourceDetailApply {
    public String userId;
    public String courseId;
}
