/*
 * Carries a verification code together with the token string paired with it, as plain serializable
 * data with no checks; both fields stay null until set.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class ForgetPwdCaptchaBean implements Serializable {

    private String verificationCodeToken;
    private String code;

    public String getVerificationCodeToken() {
        return verificationCodeToken;
    }

    public void setVerificationCodeToken(String verificationCodeToken) {
        this.verificationCodeToken = verificationCodeToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
