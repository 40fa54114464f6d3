/*
 * Paged class query; unlike several queries here, pageSize stays 0 unless it is set.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassAnncounceListApply {

    public String orgCode;
    public String orgId;
    public String userId;
    public String classId;
    public int pageNo;
    public int pageSize;
}
