/*
 * Plain holder of exam-detail request fields; unifiedId is a long and versionUnifiedUserRel is an
 * int, while the rest are strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class ExamDetailApply {

    public long unifiedId;
    public String orgId;
    public String orgName;
    public String userId;
    public String userName;
    public String userHash;
    public String orgCode;
    public int versionUnifiedUserRel;

}
