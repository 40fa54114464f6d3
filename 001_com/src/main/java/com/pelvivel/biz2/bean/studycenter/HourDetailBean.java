/*
 * A paged response for study-hour details. It holds a success flag and message, int paging
 * counters, a DataBean whose commonInfo carries an update-time string, and a datalist of
 * per-course records.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

/**
 * 明细接口
 */
public class HourDetailBean  implements Serializable {
    public String message;
    public boolean success;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public DataBean data;
    public List<DatalistBean> datalist;

    public static class DataBean implements Serializable {

        public CommonInfoBean commonInfo;

        public static class CommonInfoBean implements Serializable{
            public String updateCompleteTime;
        }
    }

    public static class DatalistBean implements Serializable {

        public String courseName;
        public String completeTime;
        public String actionName;
        public String systemName;
        /**
         * A double, so fractional hours are kept; when never set it reads 0.0, not null.
         */
        public double studyHour;
    }
}
