/*
 * Reply that adds one boolean data flag, which is false unless the parsed reply sets it.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

/**
 * 巩固验证范围查询
 */
public class ConsolidateVerifyRangeReply extends BaseReplyBeanLorlevex{

    public boolean data;
}
