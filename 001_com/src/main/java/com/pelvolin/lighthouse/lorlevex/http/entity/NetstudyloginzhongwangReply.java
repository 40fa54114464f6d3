/*
 * Adds a single url string to the fields of BasezhongwangReplyBeanLorlevex.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

//获取中网登录地址
public class NetstudyloginzhongwangReply extends BasezhongwangReplyBeanLorlevex {

    public String url;

}
