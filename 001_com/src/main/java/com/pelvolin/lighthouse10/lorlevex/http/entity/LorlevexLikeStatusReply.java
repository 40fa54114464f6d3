/*
 * Carries one String data value on top of the BaseReplyBeanDtdkt fields.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class LorlevexLikeStatusReply extends BaseReplyBeanDtdkt {

    public String data;
}
