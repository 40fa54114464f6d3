package com.pelvolin.lighthouse.http.apps.brisanix;

public class JoinLeaveOrgLifeApply {

    /**
     * branchId : 组织生活表的id
     * meetingEnrollId : 是申请中间表的"申请id"
     * meetingId : 申请和组织生活中间表的"meetingId"
     * personnelId : 政岗的id
     * personnelName : 政岗的名字
     * type : "0":"请假","1":"退党"
     */

    public String branchId;
    public String meetingEnrollId;
    public String meetingId;
    public String personnelId;
    public String personnelName;
    /**
     * 0 requests leave and 1 withdrawal, per the note above. Other values are not checked here.
     */
    public int type;
}
