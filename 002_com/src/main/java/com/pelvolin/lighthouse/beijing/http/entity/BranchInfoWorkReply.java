/*
 * Adds code, success, msg and a DataBean to BaseReplyBean85; the DataBean's two counts arrive as
 * Strings, not numbers.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class BranchInfoWorkReply extends BaseReplyBean85 {

    public int code;
    public boolean success;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public String orgLifeCounts;
        public String serviceActityCounts;

    }
}
