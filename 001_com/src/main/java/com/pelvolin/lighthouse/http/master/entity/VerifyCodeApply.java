/*
 * Verification code request for a phone number, with a String type.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class VerifyCodeApply {
    public String phone;
    /**
     * 0注册，1找回密码
     */
    public String type;
}
