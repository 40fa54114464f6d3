/*
 * Request holder carrying only the id of the course to look up.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktMainCourseByIdApply {

    public String id;
}
