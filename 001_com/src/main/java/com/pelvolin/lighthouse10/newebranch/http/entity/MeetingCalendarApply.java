/*
 * Request body of two strings: orgId and queryMonth.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

/**
 * 名称:党员活动日历的请求实体类<br>
 */

public class MeetingCalendarApply {

    public String orgId;
    public String queryMonth;
}
