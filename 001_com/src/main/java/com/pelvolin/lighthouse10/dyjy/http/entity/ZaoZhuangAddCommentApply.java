/*
 * Holds a request that posts a comment by a user on a course.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangAddCommentApply {

    public String userId;
    public String userName;
    public String comment;
    public String courseId;
}
