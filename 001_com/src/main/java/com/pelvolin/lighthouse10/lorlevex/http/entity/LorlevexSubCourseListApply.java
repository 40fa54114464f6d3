/*
 * Request that combines filters (recommendation, resource type, course type, code, tbtpId and
 * id-card hash) with int page size and page number.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexSubCourseListApply {

    public String recommendation;
    public String resourceType;
    public int pagesize;
    public int pagenum;

    public String tbtpId;


    public String idCardHash;
    public String courseType;

    public String code;
}
