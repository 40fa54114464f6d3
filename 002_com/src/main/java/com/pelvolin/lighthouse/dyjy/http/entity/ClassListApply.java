/*
 * Paged class list request with endFlag and includeFlag filters; pageSize defaults to 20 and
 * pageNo to 0.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ClassListApply {
    public String orgCode;
    public String className;
    public String userId;
    public int pageSize = 20;
    public int pageNo;
    public String endFlag;
    public String includeFlag;

    public String orgId;

}
