/*
 * Request for a login captcha, keyed by device_id alone.
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 获取登录图形验证码
 */
public class LoginCodeApply {

    public String device_id;

}
