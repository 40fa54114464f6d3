/*
 * Holds one page of meeting records. The outer class carries the paging counters and a list of
 * ResultBean entries, and each entry is a flat set of text fields exposed through plain getters
 * and setters that store values unchanged.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbshykBean implements Serializable {
    /**
     * A fixed serialization identity, so edits to the class do not by themselves change it.
     */
    private static final long serialVersionUID = 1L;

    private int totalelements;
    private int pagesize;
    private int totalpages;
    private int pagenum;

    private List<ResultBean> datalist;


    public static class ResultBean implements Serializable{
        private String meeting_name;
        private String meeting_content;
        /**
         * Start time and year are plain strings, so sorting or grouping by them compares text
         * unless the caller parses them first.
         */
        private String start_time;
        private String year;
        private String meeting_id;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getMeeting_name() {
            return meeting_name;
        }

        public void setMeeting_name(String meeting_name) {
            this.meeting_name = meeting_name;
        }

        public String getMeeting_content() {
            return meeting_content;
        }

        public void setMeeting_content(String meeting_content) {
            this.meeting_content = meeting_content;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }
    }
}
