/*
 * Five string filter fields naming personnel, branch, org code and meeting.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class MeetingVoteListApply {

    public String personnelId;
    public String branchName;
    public String orgCode;
    public String branchId;
    public String meetingId;

}
