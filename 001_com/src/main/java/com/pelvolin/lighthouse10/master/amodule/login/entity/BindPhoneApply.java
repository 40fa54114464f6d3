package com.pelvolin.lighthouse10.master.amodule.login.entity;

/**
 * 申请绑定手机
 */
public class BindPhoneApply {

    /**
     * anonymousName : string
     * anonymousTelephone : string
     */

    public String anonymousName;
    /**
     * Both fields are left null until the caller sets them.
     */
    public String anonymousTelephone;
}
