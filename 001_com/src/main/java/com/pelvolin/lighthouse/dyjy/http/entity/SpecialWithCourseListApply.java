/*
 * Request naming a special and a user plus paging values; pageSize stays 0 unless set.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class SpecialWithCourseListApply {

    public String specialId;
    public String userId;
    public int pageNo;
    public int pageSize;
}
