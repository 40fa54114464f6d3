/*
 * Reply with one object holding a real name, a hash and a boolean isCela flag.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class NetstudyzhongwangReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String realName;
        public String hash;
        public boolean isCela;
    }
}
