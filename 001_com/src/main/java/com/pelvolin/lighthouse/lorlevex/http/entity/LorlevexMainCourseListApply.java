/*
 * Request body with a single field, the publish month, as a string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexMainCourseListApply {

    public String publishMonth;

}
