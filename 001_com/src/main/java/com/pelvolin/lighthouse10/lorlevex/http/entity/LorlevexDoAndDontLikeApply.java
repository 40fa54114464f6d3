/*
 * Request body for like and unlike calls, naming the user and the course.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexDoAndDontLikeApply {
    public String userId;
    public String idCardHash;
    public String courseId;
}
