/*
 * Request with one field, id, which is its only lookup key.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktMainCourseByIdApply {
    public String id;
}
