/*
 * Password reset request pairing the account with a new password and a verification code.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ForgetPwdApply {
    /**
     * 手机号
     */
    public String username;
    /**
     * 6-16位新密码
     */
    public String newPassword;
    /**
     * 6位验证码
     */
    public String newVeriCode;
}
