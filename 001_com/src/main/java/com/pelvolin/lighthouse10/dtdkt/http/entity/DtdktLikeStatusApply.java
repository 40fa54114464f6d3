/*
 * Request fields naming a user and a course for a like status query.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktLikeStatusApply {
    public String userId;
    public String courseId;
}
