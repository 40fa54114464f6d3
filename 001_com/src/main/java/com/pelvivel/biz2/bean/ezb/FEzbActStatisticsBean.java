/*
 * Holds a list of per-category activity counts, each with a month and a year tally; it only stores
 * values and computes nothing.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

//活动统计子类型
public class FEzbActStatisticsBean implements Serializable{
    /**
     * Fixed so that serialized copies stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Both counts are primitive ints defaulting to 0, and nothing ties them together, so a
     * monthCount larger than yearCount is stored without complaint.
     */
    public static class ResultBean implements Serializable{

        /**
         * monthCount : 0
         * categoryName : 组织生活会
         * yearCount : 1
         */

        private int monthCount;
        private String categoryName;
        private int yearCount;

        public int getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(int monthCount) {
            this.monthCount = monthCount;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getYearCount() {
            return yearCount;
        }

        public void setYearCount(int yearCount) {
            this.yearCount = yearCount;
        }
    }
}
