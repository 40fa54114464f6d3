/*
 * One week entry with its label, id, current-week value and an isData flag.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class WeekTimeBean {

    public boolean isData;
    public String weekTime;
    public String id;
    public String currentWeek;
}
