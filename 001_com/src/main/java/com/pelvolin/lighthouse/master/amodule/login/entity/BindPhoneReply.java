/*
 * Reply body that adds name, phone and a refresh token string to the fields of
 * BaseReplyBeanMaster.
 */
package com.pelvolin.lighthouse.master.amodule.login.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class BindPhoneReply extends BaseReplyBeanMaster {
    public String name;
    public String phone;
    public String token_sso_refresh;
}
