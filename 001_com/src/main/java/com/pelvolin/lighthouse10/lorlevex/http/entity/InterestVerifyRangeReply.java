/*
 * Reply whose data wraps one boolean flag; check data for null before reading it.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class InterestVerifyRangeReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public boolean flag;
    }
}
