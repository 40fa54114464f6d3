/*
 * Reply that wraps a boolean flag in a nested data object, so callers must check data for null
 * before reading data.flag.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 兴趣判断验证范围查询
 */
public class InterestVerifyRangeReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {
        /**
         * flag : false
         */
        public boolean flag;

    }
}
