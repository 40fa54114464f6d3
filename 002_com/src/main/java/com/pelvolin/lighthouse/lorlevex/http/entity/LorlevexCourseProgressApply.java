/*
 * Request for a page of course progress filtered by tbtpId, idCardHash, studyType, year and
 * studyStatus.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseProgressApply {

    public String idCardHash;

    public String tbtpId;

    public int pagenum;
    public int pagesize;
    public String studyType;
    public String year;
    public String studyStatus;
}
