/*
 * Reply whose data is an int result, which is 0 unless the parsed reply sets it.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 检测是否报名
 */
public class LorlevexCheckEnrolmentReply extends BaseReplyBeanLorlevex {

    public int data;
}
