package com.pelvolin.lighthouse.http.apps.brisanix;

/**
 * Requests the vote list of one meeting. All fields are null unless set.
 */
public class MeetingVoteListApply {

    /**
     * meetingId : 主题党日id
     * orgCode : 支部编码
     * branchId : 支部id
     * branchName : 支部名称
     * personnelId : 政岗id
     */

    public String meetingId;
    public String orgCode;
    public String branchId;
    public String branchName;
    public String personnelId;
}
