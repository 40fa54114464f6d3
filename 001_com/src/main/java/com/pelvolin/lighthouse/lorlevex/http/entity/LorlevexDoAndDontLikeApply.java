/*
 * Request body with a course id, a user id and an ID card hash, all as strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexDoAndDontLikeApply {

    public String courseId;
    public String userId;
    public String idCardHash;
}
