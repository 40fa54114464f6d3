package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 忘记密码
 */
public class ForgetPwdApply {

    /**
     * newPassword : 新密码
     * newVeriCode : 验证码
     * username : 用户名
     */

    public String newPassword;
    /**
     * This class carries no checks; the caller fills all three fields.
     */
    public String newVeriCode;
    public String username;
}
