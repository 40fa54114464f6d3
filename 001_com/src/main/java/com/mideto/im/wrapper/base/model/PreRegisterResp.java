/*
 * Maps a pre-registration response through Gson: a result and message, a token, several URLs, and
 * nested EmcuInfo, EcmInfo, TerminalInfo and Ice objects. Annotated fields read snake_case JSON
 * keys, and the rest use their Java names under Gson's default naming. Nothing is checked after
 * parsing, so any field, nested object or list is null when its key is missing.
 */
package com.mideto.im.wrapper.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreRegisterResp {

    /**
     * result is kept as a string, so callers compare text, not numbers.
     */
    private String result;
    private String msg;
    private String token;
    @SerializedName("rcx_url")
    private String rcxUrl;
    @SerializedName("vms_url")
    private String vmsUrl;
    @SerializedName("cm_name")
    private String cmName;
    @SerializedName("im_url")
    private String imUrl;
    @SerializedName("emcu_info")
    private EmcuInfo emcuInfo;
    @SerializedName("ecm_info")
    private EcmInfo ecmInfo;
    @SerializedName("terminal_info")
    private TerminalInfo terminalInfo;
    /**
     * Has no annotation, so Gson expects the key iceList. A missing key leaves it null rather than
     * empty.
     */
    private List<Ice> iceList;

    public String getCmName() {
        return cmName;
    }

    public EcmInfo getEcmInfo() {
        return ecmInfo;
    }

    public EmcuInfo getEmcuInfo() {
        return emcuInfo;
    }

    public List<Ice> getIceList() {
        return iceList;
    }

    public String getImUrl() {
        return imUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getRcxUrl() {
        return rcxUrl;
    }

    public String getResult() {
        return result;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    /**
     * Returned as parsed, with no format or lifetime tracked here.
     */
    public String getToken() {
        return token;
    }

    public String getVmsUrl() {
        return vmsUrl;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public void setEcmInfo(EcmInfo ecmInfo) {
        this.ecmInfo = ecmInfo;
    }

    public void setEmcuInfo(EmcuInfo emcuInfo) {
        this.emcuInfo = emcuInfo;
    }

    public void setIceList(List<Ice> iceList) {
        this.iceList = iceList;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRcxUrl(String rcxUrl) {
        this.rcxUrl = rcxUrl;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVmsUrl(String vmsUrl) {
        this.vmsUrl = vmsUrl;
    }

    /**
     * Nested object holding only a domain string.
     */
    public static class EcmInfo {

        private String domain;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }

    /**
     * Holds a domain plus a user id and password, mapped from the keys domain, userId and
     * password.
     */
    public static class EmcuInfo {

        private String domain;
        private String password;
        private String userId;

        public String getDomain() {
            return domain;
        }

        public String getPassword() {
            return password;
        }

        public String getUserId() {
            return userId;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * The field names auth_pwd and auth_user are themselves the JSON keys, while the accessors
     * expose them as getAuthPwd and getAuthUser. Renaming the fields would break parsing.
     */
    public static class TerminalInfo {

        private String auth_pwd;
        private String auth_user;
        private String displayName;
        private String ispName;
        private String number;
        private String terminalName;

        public String getAuthPwd() {
            return auth_pwd;
        }

        public String getAuthUser() {
            return auth_user;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIspName() {
            return ispName;
        }

        public String getNumber() {
            return number;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public void setAuthPwd(String auth_pwd) {
            this.auth_pwd = auth_pwd;
        }

        public void setAuthUser(String auth_user) {
            this.auth_user = auth_user;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setIspName(String ispName) {
            this.ispName = ispName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }
    }

    /**
     * Each list entry carries a domain with a username and credential, all read from keys of the
     * same names.
     */
    public static class Ice {

        private String credential;
        private String domain;
        private String username;

        public String getCredential() {
            return credential;
        }

        public String getDomain() {
            return domain;
        }

        public String getUsername() {
            return username;
        }

        public void setCredential(String credential) {
            this.credential = credential;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
