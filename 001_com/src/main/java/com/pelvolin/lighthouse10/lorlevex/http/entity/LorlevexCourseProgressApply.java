/*
 * Paged course-progress request: paging is sent as ints, while studyStatus, studyType and year are
 * strings, using the status codes given in the field comment.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseProgressApply {


    /**
     * studyStatus : -1 -1：学习中，0：未开展，1：初期，2：推进，3：完成
     * studyType : 0/”“均是学习中、未学习、已学习
     */
    public String tbtpId;
    public String idCardHash;
    public int pagesize;
    public int pagenum;
    public String studyStatus;
    public String studyType;//0/”“均是学习中、未学习、已学习
    public String year;
}
