/*
 * Response bean that extends the shared reply base, whose data object carries sum, single and
 * percentage, all kept as strings.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktClassHourFindSumReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String sum;
        public String single;
        public String percentage;
    }


}
