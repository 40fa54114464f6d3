/*
 * Paged class list request fields; pageSize defaults to 20 and pageNo to 0 until set.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ApplyToJoinClassListApply {
    public String orgCode;
    public String userId;
    public String className;
    public int pageSize = 20;
    public int pageNo;
    public String  orgId;
    public String  orgName;

}
