/*
 * Request holder whose sole field, publishMonth, selects the course list.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktMainCourseListApply {

    public String publishMonth;
}
