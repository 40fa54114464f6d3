/*
 * A paged class list response: success, message, int paging counters and a datalist of class
 * records with dates, hours, status and condition fields.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexMyClassBean implements Serializable {

    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<DtdktClassHourBean> datalist;

    /**
     * Shares the name DtdktClassHourBean with the nested class in LorlevexCreditRecordBean but
     * holds different fields.
     */
    public static class DtdktClassHourBean {

        public String id;
        public String isGoodCondition;
        public String isGraduationCondition;
        public String totalNum;
        /**
         * registStatus and organizerType are the only int fields in the record; everything else is
         * a String, including totalHours and totalNum.
         */
        public int registStatus;
        public String status;
        public String startDate;
        public String endDate;
        public String totalHours;
        public String completeSf;
        public String tbtpName;
        public int organizerType;
        public String tbtpCover;
        public String excellentSf;

    }
}
