/*
 * Reply holding a playFlag String inside data, plus a separate top-level plagFlag String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class LorlevexVideoUpdateTimeReply extends BaseReplyBeanDtdkt {

    public DataBean data;
    public String plagFlag;

    public static class DataBean {

        public String playFlag;
    }
}
