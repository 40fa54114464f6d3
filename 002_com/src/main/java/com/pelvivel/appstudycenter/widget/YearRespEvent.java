/*
 * Event that pairs a code, such as one of the four constants below, with a year string, both set
 * by the constructor.
 */
package com.pelvivel.appstudycenter.widget;

public class YearRespEvent {
    public static final String MY_CER_UPDATE = "MY_CER_UPDATE";
    public static final String MY_CLASS_UPDATE = "MY_CLASS_UPDATE";
    public static final String MY_EZBHD_UPDATE = "MY_EZBHD_UPDATE";
    public static final String MY_COURSE_UPDATE = "MY_COURSE_UPDATE";
    public String code;
    public String year;

    public YearRespEvent(String code, String year) {
        this.code = code;
        this.year = year;
    }
}
