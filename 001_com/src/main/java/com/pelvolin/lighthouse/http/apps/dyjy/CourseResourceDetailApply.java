/*
 * Request fields for one course, by user id and course id, both sent as strings.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class CourseResourceDetailApply {
    public String userId;
    public String courseId;
}
