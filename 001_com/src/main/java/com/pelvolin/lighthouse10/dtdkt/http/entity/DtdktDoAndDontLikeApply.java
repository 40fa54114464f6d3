package com.pelvolin.lighthouse10.dtdkt.http.entity;

/**
 * Request body pairing a user id with a course id, both as strings.
 */
public class DtdktDoAndDontLikeApply {

    public String userId;
    public String courseId;
}
