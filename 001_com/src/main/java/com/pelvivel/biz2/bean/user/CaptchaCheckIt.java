package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * The verdict of the sliding-puzzle check (/sso/captcha/check/format): whether the position the
 * user slid the piece to matches, for the captcha token that was checked.
 */
public class CaptchaCheckIt implements Serializable {

    private String captchaType;
    private String token;
    /** the checked position, as the AES-encrypted JSON the client sent */
    private String pointJson;
    /** true when the position matched */
    private boolean result;

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPointJson() {
        return pointJson;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
