/*
 * Request for a person's meeting rate in one year and branch, with every field sent as a string.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class PersonalMeetingRateApply {

    public String personalHash;
    public String year;
    public String branchId;

}
