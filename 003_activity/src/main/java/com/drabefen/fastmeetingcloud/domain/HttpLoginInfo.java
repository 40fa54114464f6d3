package com.drabefen.fastmeetingcloud.domain;

/**
 * The token that the cloud meeting server's sign-in hands out.
 */
public class HttpLoginInfo {

    private String access_token;
    private String token_type;
    private long expires_in;

    /** The Authorization header value of the signed-in requests. */
    public String getAuthorization() {
        return (token_type == null ? "bearer" : token_type) + " " + access_token;
    }
}
