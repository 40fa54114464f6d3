/*
 * Wraps a single result object that holds a user's total hours, the current day's hours and a
 * remark link, all as unparsed strings.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * 我的课时bean
 */

public class FClassHourBean implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay compatible while the field layout is unchanged; the
     * static getter only exposes this constant.
     */
    private static final long serialVersionUID = 1L;

    private ResultBean result;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Hour values arrive as strings, so formatting or adding them up requires parsing by the
     * caller.
     */
    public static class ResultBean implements Serializable {
        private String totalHour;
        private String currentDayHour;
        private String remarkUrl;

        public String getRemarkUrl() {
            return remarkUrl;
        }

        public void setRemarkUrl(String remarkUrl) {
            this.remarkUrl = remarkUrl;
        }

        public String getTotalHour() {
            return totalHour;
        }

        public void setTotalHour(String totalHour) {
            this.totalHour = totalHour;
        }

        public String getCurrentDayHour() {
            return currentDayHour;
        }

        public void setCurrentDayHour(String currentDayHour) {
            this.currentDayHour = currentDayHour;
        }
    }
}
