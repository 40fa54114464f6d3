/*
 * Each datalist entry is a class record whose progress fields (totals, hours, completion and the
 * two condition flags) are Strings; organizerType and registStatus are ints.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * Paged reply. Unlike LorlevexMyCertificateBean, totalelements here is an int.
 */
public class LorlevexMyClass extends BaseReplyBeanLorlevex {

        /**
         * These counters belong to the outer class even though they are indented like nested
         * members.
         */
        public int totalpages;
        public int pagesize;
        public int pagenum;
        public int pagerealsize;
        public int totalelements;
        public List<DtdktClassHourBean> datalist;

    public static class DtdktClassHourBean {
        public String totalNum;
        public String status;
        public String totalHours;
        public String completeSf;
        public String excellentSf;
        public String isGraduationCondition;
        public String isGoodCondition;

        public String id;
        public String tbtpName;
        /**
         * organizerType and registStatus are the only ints in an entry, so comparing any of the
         * String fields numerically needs a parse first.
         */
        public int organizerType;

        public String tbtpCover;
        public String startDate;
        public String endDate;
        public int registStatus;
    }
}
