/*
 * Reply wrapping one DataBean that holds only a helpUrl string.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCheckReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String helpUrl;
    }
}
