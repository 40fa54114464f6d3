/*
 * Carries a code string and a year; the constants are the code values that identify which list or
 * screen the event is meant to refresh.
 */
package com.pelvivel.appstudycenter.widget;

public class YearRespEvent {
    public static final String MY_CLASS_UPDATE = "MY_CLASS_UPDATE";
    public static final String MY_COURSE_UPDATE = "MY_COURSE_UPDATE";
    public static final String MY_CER_UPDATE = "MY_CER_UPDATE";
    public static final String MY_NEWSPECIAL_UPDATE = "MY_NEWSPECIAL_UPDATE";
    public static final String MY_EZBHD_UPDATE = "MY_EZBHD_UPDATE";
    public static final String MY_EZBHD_UPDATE_FLOW = "MY_EZBHD_UPDATE_FLOW";
    public static final String EVENT_DT_XXZL = "EVENT_DT_XXZL";

    public String code;
    public String year;

    /**
     * Arguments come in the order code, then year, even though year is assigned first.
     */
    public YearRespEvent(String code, String year) {
        this.year = year;
        this.code = code;
    }
}
