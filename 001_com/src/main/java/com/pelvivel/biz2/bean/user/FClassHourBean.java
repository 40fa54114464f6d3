/*
 * Wraps one result with the current-day hours, total hours and a remark URL, all as Strings.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

public class FClassHourBean implements Serializable {

    /**
     * Fixing the id at 1 lets data serialized earlier still be read after field changes that keep
     * the serial form compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns the same constant each time. It is static, so no instance is needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This nested class declares no serialVersionUID, so its id is computed from its fields and
     * changes whenever they change.
     */
    public static class ResultBean implements Serializable {
        private String currentDayHour;
        private String remarkUrl;
        private String totalHour;

        public String getCurrentDayHour() {
            return currentDayHour;
        }

        public void setCurrentDayHour(String currentDayHour) {
            this.currentDayHour = currentDayHour;
        }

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
    }
}
