package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Extends the dtdkt base reply, unlike the other lorlevex replies in this package.
 */
public class LorlevexVideoUpdateTimeReply extends BaseReplyBeanDtdkt {

    public DataBean data;
    /**
     * Set on a failed progress upload when the playback is judged not genuine; the player then
     * stops and shows it.
     */
    public String plagFlag;

    public static class DataBean {

        public String playFlag;
    }
}
