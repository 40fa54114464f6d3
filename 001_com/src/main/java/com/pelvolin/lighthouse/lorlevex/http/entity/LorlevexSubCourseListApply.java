/*
 * Carries idCardHash, tbtpId, int pagenum and pagesize, and string filters for type, code and
 * recommendation.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * function:申请课程列表
 */

public class LorlevexSubCourseListApply {

    public String idCardHash;
    public String courseType;
    public String resourceType;
    public String tbtpId;
    public int pagenum;
    public int pagesize;
    public String code;
    public String recommendation;
}
