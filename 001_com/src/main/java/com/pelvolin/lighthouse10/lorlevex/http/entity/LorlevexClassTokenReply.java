/*
 * Holds a reply whose data object carries a new token string and its creation time, both kept as
 * text.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexClassTokenReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String newToken;
        public String createTime;
    }
}
