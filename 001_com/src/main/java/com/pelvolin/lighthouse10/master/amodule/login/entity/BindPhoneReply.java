/*
 * Reply to a phone-binding request, adding the bound name, phone and a refresh token to the base
 * reply.
 */
package com.pelvolin.lighthouse10.master.amodule.login.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

/**
 * 绑定手机号
 */
public class BindPhoneReply extends BaseReplyBeanMaster {
    public String name;
    public String phone;
    public String token_sso_refresh;

}
