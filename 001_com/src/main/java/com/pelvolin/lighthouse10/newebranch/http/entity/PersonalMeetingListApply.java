/*
 * Request for one page of a person's meetings in a given year, filtered by branch and
 * personalStatus.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class PersonalMeetingListApply {

    //个人参加会议
    public int pageNo;
    public int pageSize;
    public String year;
    public String branchId;
    public String personalHash;
    public String personalStatus;
}
