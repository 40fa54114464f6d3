/*
 * Fixed set of month-day labels, each wrapping the exact text that EnumDateUtil searches for
 * inside a time string.
 */
package com.pelvolin.lighthouse.pelrirex.util;

public enum EnumDate {
    MARCH_29_TH("03月29日"),
    MARCH_30_TH("03月30日"),
    JUNE_28_TH("06月28日"),
    JUNE_29_TH("06月29日"),
    SEPTEMBER_28_TH("09月28日"),
    SEPTEMBER_29_TH("09月29日"),
    DECEMBER_29_TH("12月29日"),
    DECEMBER_30_TH("12月30日");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private String date;

    EnumDate(String date) {
        this.date=date;
    }

    public String getDate() {
        return date;
    }
}
