/*
 * Request body carrying an organisation's code, id and name, a user's id, name and hash, a long
 * unifiedId and an int versionUnifiedUserRel.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class ExamDetailApply {
    public String orgCode;
    public String orgId;
    public String orgName;
    public long unifiedId;
    public String userHash;
    public String userId;
    public String userName;
    public int versionUnifiedUserRel;
}
