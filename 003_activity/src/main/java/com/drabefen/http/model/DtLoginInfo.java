package com.drabefen.http.model;

/**
 * The Lighthouse (DT) sign-in's token reply; "error" is "invalid_grant" on a wrong password.
 */
public class DtLoginInfo {

    private String access_token;
    private String token_type;
    private String error;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public boolean isPassWdError() {
        return "invalid_grant".equals(error);
    }
}
