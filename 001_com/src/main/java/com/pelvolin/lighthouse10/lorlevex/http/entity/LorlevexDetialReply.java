package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;

public class LorlevexDetialReply extends BaseReplyBean85 {

    /**
     * Reuses LorlevexClassReply.DataBean, so any edit there changes the shape of this reply.
     */
    public LorlevexClassReply.DataBean data;
}
