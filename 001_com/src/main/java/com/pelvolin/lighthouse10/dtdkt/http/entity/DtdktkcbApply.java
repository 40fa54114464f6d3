/*
 * Request fields: a course name and a publishMonth string.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktkcbApply {
    public String courseName;
    public String publishMonth;
}
