/*
 * Request body naming the branch, meeting and person whose meeting detail is asked for.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class OrgLifeDetailApply {

    public String branchId;
    public String meetingId;
    public String personnelId;
}
