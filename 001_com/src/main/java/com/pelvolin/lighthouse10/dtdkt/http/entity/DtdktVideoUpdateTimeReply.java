/*
 * Reply holder whose data wraps one String, playFlag; no other fields are added.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktVideoUpdateTimeReply extends BaseReplyBeanDtdkt {
    public DataBean data;

    public static class DataBean {
        public String playFlag;
    }
}
