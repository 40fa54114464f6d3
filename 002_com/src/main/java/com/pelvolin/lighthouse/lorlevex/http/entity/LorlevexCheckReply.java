/*
 * Reply whose data carries a single helpUrl string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexCheckReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean{
        public String helpUrl;
    }
}
