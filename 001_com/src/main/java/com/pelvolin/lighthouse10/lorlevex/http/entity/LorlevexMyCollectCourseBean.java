/*
 * Paged reply of collected courses. Each entry carries course display data, two boolean selection
 * flags and two getters that turn courseVisitor and score into labelled strings for display.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexMyCollectCourseBean extends BaseReplyBeanLorlevex {

    public String totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<DtdktClassHourBean> datalist;

    public static class DtdktClassHourBean {

        public int recordStatus;
        public String id;
        public String name ;
        public String resourceType;
        public String courseCover;
        public String courseDuration;
        public String showCourseDuration;
        public String score;
        public String teacher;
        public String courseVisitor;
        public String creditHour;
        public String studyStatus;
        /**
         * isChecked and toDelete are plain booleans, so both are false on a new entry until code
         * sets them.
         */
        public boolean isChecked;
        public boolean toDelete;
        public String studyTimes;
        public String collectTimeStr;

        /**
         * Returns the click-count label. TextUtils.isEmpty is true for both null and "", and
         * either case gives a dash after the label; a courseVisitor of "12" gives the label
         * followed by 12.
         */
        public String getCourseVisitor() {
            if(TextUtils.isEmpty(courseVisitor)){
                return "点击量：-";
            }
            return "点击量："+ courseVisitor;
        }

        /**
         * Follows the same rule for the rating label: a score of "4.5" gives the label ending in
         * 4.5, and a null or empty score gives a dash.
         */
        public String getScore() {
            if(TextUtils.isEmpty(score)){
                return "评分：-";
            }
            return "评分："+score;
        }
    }
}
