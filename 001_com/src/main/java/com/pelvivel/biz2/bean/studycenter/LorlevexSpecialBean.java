/*
 * A paged response of topic records in which the same DataBean type serves both the single data
 * field and each datalist entry. Every DataBean field is a String except the int groupStatus.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexSpecialBean implements Serializable {

    public DataBean data;
    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<DataBean> datalist;

    public static class DataBean implements Serializable {

        public String id;
        public String courseCover;
        public String resourceType;
        public String cover;
        public String introduction;
        public String name;
        /**
         * Counts and hours such as courseCount, courseNum, hourSum and finishNum are Strings and
         * need parsing before arithmetic.
         */
        public String courseCount;
        public String courseType;
        public String hourSum;
        public String courseNum;
        public int groupStatus;
        public String isShow;
        public String courseHour;
        public String finishNum;
    }

}
