/*
 * Holds a user id and a course id, both as Strings, for one course lookup.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class CourseResourceDetailApply {

    /**
     * 个人id
     */
    public String userId;
    public String courseId;

}
