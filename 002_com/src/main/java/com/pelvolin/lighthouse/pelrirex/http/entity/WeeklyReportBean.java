/*
 * Holds filter data in data and a page of week rows in datalist, with int paging counters.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.ArrayList;

public class WeeklyReportBean extends BaseReplyBeanAppoint {

    public ScreenData data;

    /**
     * ScreenData is a non-static inner class, so each instance is tied to an enclosing
     * WeeklyReportBean and cannot be built without one.
     */
    public class ScreenData {
        public String weekId;
        public String weekName;
        public String year;
        public String month;
    }


    public ArrayList<DataBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;

    public static class DataBean {
        public String id;
        public String teamId;
        public String teamCode;
        public String teamName;
        public String weekId;
        public String weekTime;
        public String releaseTime;
        public String weeklyId;
        public String createDatetime;
        /**
         * status and editable are ints that default to 0, while workPlanCount stays a String.
         */
        public int status;
        public int editable;
        public String releaseWorkPlanTime;
        public String workPlanCount;
    }
}
