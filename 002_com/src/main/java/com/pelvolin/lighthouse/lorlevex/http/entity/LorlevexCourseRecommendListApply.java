/*
 * Request for a page of courses filtered by recommendation, name and idCardHash.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseRecommendListApply {

    public int pagesize;
    public int pagenum;
    public String idCardHash;

    public String recommendation;
    public String  name;


}
