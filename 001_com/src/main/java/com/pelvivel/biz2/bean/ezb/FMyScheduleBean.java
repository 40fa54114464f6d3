/*
 * Holds one page of schedule entries, each a DatalistBean, together with the page's counters and a
 * success flag, each stored exactly as set. Unlike the other beans in this package, neither class
 * declares serialVersionUID. Java therefore computes one from the class structure, and adding,
 * removing or retyping a field can change it and stop older serialized objects from being read
 * back.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FMyScheduleBean implements Serializable{

    private int pagesize;
    /**
     * This flag and the int counters are primitives, so before the setters run the bean reads as
     * an unsuccessful page 0 with no elements.
     */
    private boolean success;
    private int totalelements;
    private List<DatalistBean> datalist;
    private int pagerealsize;
    private int pagenum;
    private int totalpages;

    public static class DatalistBean implements Serializable{

        private String description;
        private String endTime;
        private String emeeingJoinurl;
        private String id;
        private String name;
        private String startTime;
        private String status;

        /**
         * Takes its arguments in the order id, name, description, startTime, endTime,
         * emeeingJoinurl, status, which differs from the field declaration order. All seven are
         * Strings, so passing two in the wrong position compiles without error and silently swaps
         * the values.
         */
        public DatalistBean(String id, String name, String description, String startTime, String endTime, String emeeingJoinurl, String status) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.startTime = startTime;
            this.endTime = endTime;
            this.emeeingJoinurl = emeeingJoinurl;
            this.status = status;
        }

        /**
         * Declaring the seven-argument constructor removes Java's implicit no-argument one. This
         * empty constructor is what lets code create an entry without arguments and fill it
         * through the setters; removing it breaks any such caller.
         */
        public DatalistBean() {

        }

        public String getDescription() {
            return description;
        }

        public String getEmeeingJoinurl() {
            return emeeingJoinurl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmeeingJoinurl(String emeeingJoinurl) {
            this.emeeingJoinurl = emeeingJoinurl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPagerealsize() {
        return pagerealsize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalelements() {
        return totalelements;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPagerealsize(int pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }
}
