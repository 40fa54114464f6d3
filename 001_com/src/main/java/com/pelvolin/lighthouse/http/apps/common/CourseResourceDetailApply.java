/*
 * Plain holder for a user id and course id, both strings.
 */
package com.pelvolin.lighthouse.http.apps.common;

public class CourseResourceDetailApply {
    public String userId;
    public String courseId;
}
