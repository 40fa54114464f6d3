/*
 * Holds a paged request for the courses of one special for one user.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class SpecialWithCourseListApply {

    public String specialId;
    public String userId;
    public int pageNo;
    public int pageSize;
}
