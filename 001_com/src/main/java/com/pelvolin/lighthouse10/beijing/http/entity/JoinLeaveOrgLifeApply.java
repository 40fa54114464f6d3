/*
 * Request fields for a personnel record and a meeting; type is an int while inType is a string.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class JoinLeaveOrgLifeApply {

    public String personnelId;
    public String personnelName;
    public int type;
    public String branchId;
    public String meetingEnrollId;
    public String meetingId;
    public String inType  ;
}
