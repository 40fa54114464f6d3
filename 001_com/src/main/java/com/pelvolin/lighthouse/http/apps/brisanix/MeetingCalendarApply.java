/*
 * Holds orgId and queryMonth as strings; neither value is checked or formatted here.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class MeetingCalendarApply {

    public String orgId;
    public String queryMonth;

}
