/*
 * Paged class query by org and user, with pageSize 20 by default plus endFlag and includeFlag
 * strings.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassListApply {

    public String orgCode;
    public String orgId;
    public int pageNo;
    public int pageSize=20;
    public String userId;
    public String endFlag;
    public String includeFlag;
}
