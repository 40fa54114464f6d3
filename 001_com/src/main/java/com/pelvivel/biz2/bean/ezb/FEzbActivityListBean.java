/*
 * Holds a page of activity entries with a total, a message and a success flag; it stores values
 * only.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbActivityListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so using it as a count means parsing, and Integer.parseInt throws
     * NumberFormatException on null or non-digits.
     */
    private String total;
    /**
     * Reached through getList and setList rather than a datalist accessor, so bean-property tools
     * see this as a property named list.
     */
    private List<ListBean> datalist;

    /**
     * Public fields with no accessors, unlike total and the list; property-based tools that only
     * read getters will not pick these up.
     */
    public String message;
    public boolean success;

    public List<ListBean> getList() {
        return datalist;
    }

    public void setList(List<ListBean> datalist) {
        this.datalist = datalist;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class ListBean implements Serializable {

        private String meeting_content;
        private String meeting_id;
        private String meeting_name;
        private String publish_time;
        private String start_time;
        private String year;


        /**
         * The only public field of the entry, read and written directly; the other entry fields,
         * year included, are private text behind accessors.
         */
        public String show_classification;

        public String getMeeting_content() {
            return meeting_content;
        }

        public void setMeeting_content(String meeting_content) {
            this.meeting_content = meeting_content;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

        public String getMeeting_name() {
            return meeting_name;
        }

        public void setMeeting_name(String meeting_name) {
            this.meeting_name = meeting_name;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }
}
