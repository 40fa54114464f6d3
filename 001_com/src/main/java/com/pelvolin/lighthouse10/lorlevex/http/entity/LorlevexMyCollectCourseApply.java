/*
 * Request with a user hash and int page size and page number.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexMyCollectCourseApply {

    public String userHash;
    public int pageSize;
    public int pagenum;
}
