/*
 * Holds the course id and user id for a course detail request.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class CourseResourceDetailApply {
    public String courseId;
    public String userId;
}
