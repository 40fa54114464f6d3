/*
 * Request with branchId, personalHash and year, all Strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 支委成员的活动率
 */
public class PersonalMeetingRateApply {

    public String branchId;
    public String personalHash;
    public String year;
}
