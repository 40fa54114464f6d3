/*
 * Request fields where type takes one of the three values noted below; phone and telephone are
 * separate fields.
 */
package com.pelvolin.lighthouse.master.http.entity;

/**
 * 申请获取验证码的参数
 */

public class VerifyCodeApply {
    //    {type}:可取值:signup:注册;login登录;resetPassword重置密码.
    public String type;
    public String deviceId;
    public String phone;
    public String validateCode;
    public String telephone;
}
