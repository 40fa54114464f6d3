/*
 * Two strings, orgId and queryMonth; nothing here checks the month format.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class MeetingCalendarApply {

    public String orgId;
    public String queryMonth;
}
