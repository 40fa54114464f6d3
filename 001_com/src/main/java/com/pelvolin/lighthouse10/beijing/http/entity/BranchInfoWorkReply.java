/*
 * Wraps a data object whose two counts arrive as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class BranchInfoWorkReply extends BaseReplyBean85 {

    public DataBean data;
    public int code;
    public boolean success;
    public String msg;


    public static class DataBean {
        public String orgLifeCounts;
        public String serviceActityCounts;
    }
}
