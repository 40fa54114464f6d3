/*
 * One week entry: the id, weekTime and currentWeek Strings plus an isData flag.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class WeekTimeBean {


    public String id;
    public String weekTime;
    public String currentWeek;
    public boolean isData;
}
