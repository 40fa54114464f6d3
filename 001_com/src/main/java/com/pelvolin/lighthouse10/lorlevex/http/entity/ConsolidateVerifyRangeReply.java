/*
 * Reply whose whole payload is one boolean in data.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class ConsolidateVerifyRangeReply extends BaseReplyBeanLorlevex {

    public boolean data;
}
