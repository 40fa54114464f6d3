/*
 * Reply carrying the verification code as a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class VerifyCodeReply extends HttpBaseReplyBean {
    /**
     * 获取验证码
     */
    public String verify_code;
}
