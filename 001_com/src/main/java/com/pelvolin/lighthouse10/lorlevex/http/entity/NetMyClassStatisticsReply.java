/*
 * Reply holding learning statistics in one MyClassStatist object. Every value, counts and rates
 * alike, is a String, so numeric use needs parsing and a fallback for empty values.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

/** 我的的学习统计*/
public class NetMyClassStatisticsReply extends BaseReplyBeanLorlevex {

    public MyClassStatist data;

    public static class MyClassStatist {

        public String celaHours;
        public String excellentCertificate;
        public String completeCertificate;
        public String tbtpSum;
        /**
         * ANALYSIS_HOURS_NUM is the only upper-case name among camel-case fields; keep its
         * spelling as it is.
         */
        public String ANALYSIS_HOURS_NUM;
        public String courseSum;
        public String notCompleteTbtp;
        public String tbtpHourSum;
        public String endTbtp;
        public String otherHours;
        public String toHoldTbtp;
        public String djHours;
        public String completeTbtp;
        public String excellentTbtp;
        public String completeRateTbtp;
    }


}
