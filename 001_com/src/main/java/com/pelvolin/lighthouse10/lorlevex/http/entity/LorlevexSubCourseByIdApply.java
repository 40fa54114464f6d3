/*
 * Request carrying only an id String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexSubCourseByIdApply {

    public String id;
}
