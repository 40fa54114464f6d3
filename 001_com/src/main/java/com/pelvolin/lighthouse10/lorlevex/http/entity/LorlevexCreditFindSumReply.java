/*
 * Reply built on the Dtdkt base rather than the Lorlevex base, carrying single and sum credit
 * values as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class LorlevexCreditFindSumReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String single;
        public String sum;
    }
}
