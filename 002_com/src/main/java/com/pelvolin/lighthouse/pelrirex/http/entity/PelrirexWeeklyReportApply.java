/*
 * Request holding a year and a month, both as strings.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class PelrirexWeeklyReportApply {
    /**
     * 年度
     */
    public String year;
    /**
     * 月份
     */
    public String month;
}
