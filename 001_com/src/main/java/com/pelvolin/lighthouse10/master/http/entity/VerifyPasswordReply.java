package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

/**
 * 验证原密码是否正确
 */
public class VerifyPasswordReply extends BaseReplyBeanMaster {
}
