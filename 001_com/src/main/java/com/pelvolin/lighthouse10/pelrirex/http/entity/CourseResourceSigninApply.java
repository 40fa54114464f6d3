/*
 * Request body identifying a user by ID-card hash and the business record being signed in to.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class CourseResourceSigninApply {
    public String idCardHash;
    public String   businessId;
    public String   businessName;
}
