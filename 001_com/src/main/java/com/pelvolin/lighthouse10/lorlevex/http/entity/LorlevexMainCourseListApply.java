/*
 * Request holder with one field: a publish month given as a String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexMainCourseListApply {

    public String publishMonth;
}
