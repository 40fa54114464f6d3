/*
 * Paged query by user and org; pageNo starts at 0 and pageSize at 20 unless overwritten.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ApplyToJoinClassListApply {

    public String userId;
    public String orgCode;
    public String orgId;
    public String orgName;
    public int pageNo;
    public int pageSize=20;
}
