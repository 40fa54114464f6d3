/*
 * Reply on BaseReplyBean85 whose DataBean holds two strings, flag and branchName.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class NewBreachName extends BaseReplyBean85 {
    public DataBean data;

    public static class DataBean {
        public String flag;
        public String branchName;
    }
}
