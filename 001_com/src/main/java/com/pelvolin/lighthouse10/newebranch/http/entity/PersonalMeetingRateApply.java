/*
 * Request naming a person, branch and year for a meeting-rate lookup.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class PersonalMeetingRateApply {

    public String personalHash;
    public String branchId;
    public String year;
}
