/*
 * Reply for the pioneer and pacemaker check. The top-level data is one boolean, while the nested
 * DataBean declares the two flags separately.
 */
package com.pelvolin.lighthouse.competition.http.entity;

import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;

/**
 * 是否先锋、带头人的返回值
 */
public class HonorReply extends CommonReplyState85 {

    public boolean data;

    public static class DataBean {
        public boolean pioneer;
        public boolean pacemaker;
    }
}
