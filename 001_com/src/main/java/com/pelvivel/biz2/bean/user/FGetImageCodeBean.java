/*
 * Holds an image-code value and its verification token, both as Strings.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

public class FGetImageCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Each value is stored exactly as set, with no checks, and stays null until its setter runs.
     */
    private String validateCodeImge;
    private String verificationCodeToken;

    public String getValidateCodeImge() {
        return validateCodeImge;
    }

    public String getVerificationCodeToken() {
        return verificationCodeToken;
    }

    public void setValidateCodeImge(String validateCodeImge) {
        this.validateCodeImge = validateCodeImge;
    }

    public void setVerificationCodeToken(String verificationCodeToken) {
        this.verificationCodeToken = verificationCodeToken;
    }
}
