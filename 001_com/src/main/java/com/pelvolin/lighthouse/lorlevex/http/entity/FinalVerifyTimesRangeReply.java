/*
 * Reply whose data is an int count, which is 0 when the reply never sets it.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class FinalVerifyTimesRangeReply extends BaseReplyBeanLorlevex {

    /**
     * 期末验证次数
     */
    public int data;
}
