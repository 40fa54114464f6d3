/*
 * Reply whose data holds class, hour, course and certificate statistics, every value a string, so
 * totals and rates need parsing before any arithmetic.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class NetMyClassStatisticsReply extends BaseReplyBeanLorlevex {


    public MyClassStatist data;


    public static class MyClassStatist {

        public String tbtpSum;
        public String completeTbtp;
        /**
         * completeRateTbtp is text too, and this class does not fix its format.
         */
        public String completeRateTbtp;
        public String tbtpHourSum;
        public String celaHours;
        public String djHours;
        public String otherHours;
        public String courseSum;
        /**
         * ANALYSIS_HOURS_NUM keeps an uppercase name, unlike its camelCase neighbours.
         */
        public String ANALYSIS_HOURS_NUM;
        public String notCompleteTbtp;
        public String endTbtp;
        public String toHoldTbtp;
        public String excellentTbtp;
        public String completeCertificate;
        public String excellentCertificate;


    }


}
