/*
 * Request holding a single publishMonth string and nothing else to send.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktMainCourseListApply {
    public String publishMonth;
}
