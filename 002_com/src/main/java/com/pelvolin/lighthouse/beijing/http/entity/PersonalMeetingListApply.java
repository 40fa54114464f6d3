/*
 * Paged request for a person's meeting list, filtered by personalStatus, year and branchId, all
 * sent as strings.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class PersonalMeetingListApply {


    public String personalHash;
    public String personalStatus;
    public String year;
    public int pageNo;
    public int pageSize;
    public String branchId;

}
