/*
 * Single-field request body; device_id stays null until the caller sets it.
 */
package com.pelvolin.lighthouse.master.http.entity;

public class LoginCodeApply {
    // 申请Code的参数
    public String device_id;
}
