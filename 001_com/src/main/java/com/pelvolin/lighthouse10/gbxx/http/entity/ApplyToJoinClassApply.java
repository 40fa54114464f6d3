/*
 * Holds six string fields naming the org, user, class and a user hash, with no methods.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ApplyToJoinClassApply {

    public String orgCode;
    public String orgId;
    public String userId;
    public String userName;
    public String classId;
    public String userHash;
}
