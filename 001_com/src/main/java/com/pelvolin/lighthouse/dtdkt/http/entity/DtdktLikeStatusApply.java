/*
 * Request holder naming the user and the course whose like state is asked about.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktLikeStatusApply {

    public String userId;
    public String courseId;

}
