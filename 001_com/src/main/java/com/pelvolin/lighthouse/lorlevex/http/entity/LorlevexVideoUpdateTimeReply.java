package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Extends the dtdkt base reply, unlike the other lorlevex replies in this package.
 */
public class LorlevexVideoUpdateTimeReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String playFlag;
    }
}
