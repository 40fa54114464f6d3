package com.pelvolin.lighthouse10.dtdkt.http.entity;

/**
 * Request body naming a user, a publishMonth and an array of course ids.
 */
public class DtdktCourseListHaveLearnedStatusApply {

    public String userId;
    public String publishMonth;
    public String[] courseIds;

}
