/*
 * Reply built on the BaseReplyBeanDtdkt base rather than the Lorlevex one. Its data object holds
 * single and sum, both as strings, so any arithmetic on them needs parsing first.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class LorlevexCreditFindSumReply extends BaseReplyBeanDtdkt {


    /**
     * code : 200
     * mes :
     * data : {"single":"58","sum":"490","userId":370278539235192832,"causeId":1}
     */


    public DataBean data;

    public static class DataBean {
        /**
         * single : 58
         */

        public String single;
        /**
         * sum : 490
         */

        public String sum;
    }
}
