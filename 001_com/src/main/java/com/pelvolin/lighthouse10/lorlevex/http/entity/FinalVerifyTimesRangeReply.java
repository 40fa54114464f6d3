/*
 * Reply whose payload is a single int in data, 0 when never set.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class FinalVerifyTimesRangeReply extends BaseReplyBeanLorlevex {

    public int data;
}
