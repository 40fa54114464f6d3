/*
 * Reply whose data holds a newToken string and its createTime, both kept as text.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexClassTokenReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String createTime;
        public String newToken;
    }
}
