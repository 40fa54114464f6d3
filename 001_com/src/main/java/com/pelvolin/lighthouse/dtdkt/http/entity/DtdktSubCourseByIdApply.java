/*
 * Request holder carrying only the id of the sub-course to fetch.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktSubCourseByIdApply {

    public String id;
}
