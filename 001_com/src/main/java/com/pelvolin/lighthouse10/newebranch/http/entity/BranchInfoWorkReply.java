/*
 * Carries a branch's yearly activity counts under data, plus code, msg and success declared here.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class BranchInfoWorkReply extends BaseReplyBean85 {
    public int code;
    public String msg;
    public boolean success;
    public DataBean data;


    public static class DataBean {
        /**
         * Counts arrive as Strings, so they must be parsed before any arithmetic; a null or
         * non-numeric value would fail that parse.
         */
        public String orgLifeCounts;
        public String serviceActityCounts;
    }
}
