/*
 * Holds the two values returned for an image verification code, a token and the image data as a
 * string, with plain accessors and no validation.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

public class FGetImageCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both fields are null until their setters run.
     */
    private String verificationCodeToken;
    private String validateCodeImge;

    public String getVerificationCodeToken() {
        return verificationCodeToken;
    }

    public void setVerificationCodeToken(String verificationCodeToken) {
        this.verificationCodeToken = verificationCodeToken;
    }

    public String getValidateCodeImge() {
        return validateCodeImge;
    }

    public void setValidateCodeImge(String validateCodeImge) {
        this.validateCodeImge = validateCodeImge;
    }
}
