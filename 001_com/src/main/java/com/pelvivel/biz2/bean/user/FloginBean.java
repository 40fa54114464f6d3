package com.pelvivel.biz2.bean.user;

import java.io.Serializable;

/**
 * Reply of the SSO token endpoints (password, SMS-code and messenger sign-in): the issued tokens,
 * or error and error_description when the server refused the sign-in.
 */
public class FloginBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String access_token;
    private String refresh_token;
    private String error;
    private String error_description;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
