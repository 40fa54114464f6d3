package com.pelvivel.biz2.bean;

import java.io.Serializable;

/**
 * The app configuration returned by the init request ({@code /api/workbench/init}). The splash and
 * main screens store it in MMKV under "config"; the login, binding and settings screens read it
 * back from there. All values arrive as strings, flags included ("true"/"false", "0"/"1").
 */
public class FinitBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Request signing: access key, secret and signature version. */
    private String authorization_ak;
    private String authorization_sk;
    private String authorization_version;
    /** "true" when the app must open the login screen after the agreement screen. */
    private String login_login;
    /** "true" selects the short (智慧) style of the home screen. */
    private String short_style_style;
    /** Captcha used by the password login: "CaptchaVO" for the slider, anything else for an image code. */
    private String validateCodeType;
    /** Annual report popup: background image, state ("0" = on), show strategy, link and style. */
    private String nbUrl;
    private String nbStatusNew;
    private String nbShowAction;
    private String nbLinkUrl;
    private String nbStyle;
    /** Object storage used by the upload screens. */
    private String ossUrl;
    private String ossAccessKey;
    private String ossAccessSecret;
    /** Links of the user agreement, the privacy policy and the identity verification page. */
    private String user;
    private String privacy;
    private String identity;

    public String getAuthorization_ak() {
        return authorization_ak;
    }

    public void setAuthorization_ak(String authorization_ak) {
        this.authorization_ak = authorization_ak;
    }

    public String getAuthorization_sk() {
        return authorization_sk;
    }

    public void setAuthorization_sk(String authorization_sk) {
        this.authorization_sk = authorization_sk;
    }

    public String getAuthorization_version() {
        return authorization_version;
    }

    public void setAuthorization_version(String authorization_version) {
        this.authorization_version = authorization_version;
    }

    public String getLogin_login() {
        return login_login;
    }

    public void setLogin_login(String login_login) {
        this.login_login = login_login;
    }

    public String getShort_style_style() {
        return short_style_style;
    }

    public void setShort_style_style(String short_style_style) {
        this.short_style_style = short_style_style;
    }

    /**
     * The same value as {@link #getShort_style_style()}, under the name the older screens use.
     */
    public String getShortStyle_style() {
        return short_style_style;
    }

    public String getValidateCodeType() {
        return validateCodeType;
    }

    public void setValidateCodeType(String validateCodeType) {
        this.validateCodeType = validateCodeType;
    }

    public String getNbUrl() {
        return nbUrl;
    }

    public void setNbUrl(String nbUrl) {
        this.nbUrl = nbUrl;
    }

    public String getNbStatusNew() {
        return nbStatusNew;
    }

    public void setNbStatusNew(String nbStatusNew) {
        this.nbStatusNew = nbStatusNew;
    }

    public String getNbShowAction() {
        return nbShowAction;
    }

    public void setNbShowAction(String nbShowAction) {
        this.nbShowAction = nbShowAction;
    }

    public String getNbLinkUrl() {
        return nbLinkUrl;
    }

    public void setNbLinkUrl(String nbLinkUrl) {
        this.nbLinkUrl = nbLinkUrl;
    }

    public String getNbStyle() {
        return nbStyle;
    }

    public void setNbStyle(String nbStyle) {
        this.nbStyle = nbStyle;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public String getOssAccessSecret() {
        return ossAccessSecret;
    }

    public void setOssAccessSecret(String ossAccessSecret) {
        this.ossAccessSecret = ossAccessSecret;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
