/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.adaptor;

/** The sign-in addresses and client credentials that a private server hands out. */
public class AuthInfo {

    private String strPatrolLoginUrl;
    private String strLightHouseLoginUrl;
    private String strAdminLoginUrl;
    private String strUserDataUrl;
    private String strClientId;
    private String strClientSecret;

    public String getStrPatrolLoginUrl() {
        return strPatrolLoginUrl;
    }

    public String getStrLightHouseLoginUrl() {
        return strLightHouseLoginUrl;
    }

    public String getStrAdminLoginUrl() {
        return strAdminLoginUrl;
    }

    public String getStrUserDataUrl() {
        return strUserDataUrl;
    }

    public String getStrClientId() {
        return strClientId;
    }

    public String getStrClientSecret() {
        return strClientSecret;
    }
}
