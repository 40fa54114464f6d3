/*
 * Request holder whose only field, publishMonth, selects the sub-course list.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktSubCourseListApply {

    public String publishMonth;
}
