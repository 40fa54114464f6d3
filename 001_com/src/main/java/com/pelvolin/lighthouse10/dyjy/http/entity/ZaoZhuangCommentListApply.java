/*
 * Holds a request for one page of a course's comments, with the page given by pageNum, for one
 * user.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangCommentListApply {

    public String courseId;
    public String userId;
    public int pageNum;
}
