/*
 * Carries the like state as one String in data, not as a boolean.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktLikeStatusReply extends BaseReplyBeanDtdkt {

    public String data;

}
