/*
 * Request holder that names one course, by String id, for one user.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 课程接口Entity
 */
public class CourseResourceDetailApply {
    public String userId;
    public String courseId;
}
