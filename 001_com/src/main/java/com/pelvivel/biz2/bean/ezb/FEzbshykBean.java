/*
 * Holds one page of meeting entries, each a ResultBean, along with the page's counters. The
 * counters are stored independently, and nothing here derives one from another or from the list's
 * size. Unlike the other paged beans in this package, it has no success flag.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbshykBean implements Serializable{

    private static final long serialVersionUID = 1L;

    private int totalpages;
    /**
     * Named datalist but typed as a list of ResultBean. It is null until set, and the setter keeps
     * the caller's list rather than a copy.
     */
    private List<ResultBean> datalist;
    private int totalelements;
    private int pagesize;
    private int pagenum;

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public List<ResultBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ResultBean> datalist) {
        this.datalist = datalist;
    }

    public int getTotalelements() {
        return totalelements;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * One meeting row. Its getters and setters use the snake_case field names as they stand.
     */
    public static class ResultBean implements Serializable{

        /**
         * Every field, including year and start_time, is a String, so no number or date parsing
         * happens here and sorting by them compares text.
         */
        private String year;
        private String meeting_content;
        private String meeting_id;
        private String meeting_name;
        private String start_time;

        public String getMeeting_content() {
            return meeting_content;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getMeeting_name() {
            return meeting_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getYear() {
            return year;
        }

        public void setMeeting_content(String meeting_content) {
            this.meeting_content = meeting_content;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

        public void setMeeting_name(String meeting_name) {
            this.meeting_name = meeting_name;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }
}
