/*
 * Reply whose data holds one branchName string and one flag string.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class NewBreachName extends BaseReplyBean85 {

    public DataBean data;

    public static class DataBean {

        public String branchName;
        public String flag;
    }
}
