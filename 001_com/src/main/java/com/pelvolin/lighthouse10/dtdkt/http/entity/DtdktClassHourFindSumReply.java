package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Reply whose data holds three values, single, sum and percentage, all kept as text, so callers
 * parse them before doing arithmetic.
 */
public class DtdktClassHourFindSumReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String single;
        public String sum;
        public String percentage;
    }
}
