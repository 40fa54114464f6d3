/*
 * Paged weekly report reply: datalist holds the report entries, and data carries the selected
 * year, month and week.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.ArrayList;

/**
 * 周报列表返回
 */

public class WeeklyReportBean extends BaseReplyBeanAppoint {

    public int totalelements;
    public int pagesize;
    public int pagerealsize;
    public int totalpages;
    public int pagenum;
    public ScreenData data;
    /**
     * Declared as ArrayList, not List, so whatever fills it must supply that concrete type.
     */
    public ArrayList<DataBean> datalist;

    public class ScreenData {

        public String month;
        public String weekId;
        public String weekName;
        public String year;
    }

    public static class DataBean {

        public String teamId;
        public String weekTime;
        public String createDatetime;
        public int editable; //能否编辑
        public String teamName;
        /**
         * editable and status are ints and read 0 when never set.
         */
        public int status;
        public String id;
        public String weekId;
        public String releaseTime;
        public String weeklyId;
        public String workPlanCount; //下周工作数量
        public String releaseWorkPlanTime; //已发布下周工作计划时间
    }
}
