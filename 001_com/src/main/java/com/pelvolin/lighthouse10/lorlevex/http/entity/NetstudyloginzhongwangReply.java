/*
 * Reply that adds one url String to BasezhongwangReplyBeanLorlevex.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class NetstudyloginzhongwangReply extends BasezhongwangReplyBeanLorlevex {
    public String url;
}
