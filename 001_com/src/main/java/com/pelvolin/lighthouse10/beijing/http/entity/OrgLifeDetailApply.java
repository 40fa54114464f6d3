/*
 * Request body that names one meeting by meetingId, together with branchId and personnelId.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class OrgLifeDetailApply {

    public String meetingId;
    public String branchId;
    public String personnelId;
}
