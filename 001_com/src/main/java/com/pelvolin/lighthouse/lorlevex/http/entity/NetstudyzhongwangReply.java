/*
 * Reply whose data carries an isCela flag, a real name and a hash on top of the base lorlevex
 * fields.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

//中网认证信息
public class NetstudyzhongwangReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public boolean isCela;
        public String realName;
        public String hash;
    }
}
