/*
 * Plain data holder for one page of records. The paging numbers and the success flag sit beside
 * data, a list of DataBean entries whose fields are all strings.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class DktdetailYeWu {

    public boolean success;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public int totalpages;
    /**
     * A String, unlike the int paging fields beside it, so numeric use needs parsing.
     */
    public String totalelements;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String screenshotPath;
        public String courseDuration;
        public String courseName;
        public String courseDesc;
        public String studyGoal;
        public String courseHours;
        public String speaker;
        public String eduCourseId;
        public String sort;
        public String publishFlag;
        public String publishTime;
        public String publishMonth;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        /**
         * Text flag, not a boolean; callers compare its string value.
         */
        public String delFlag;
        public String sdPath;
    }
}
