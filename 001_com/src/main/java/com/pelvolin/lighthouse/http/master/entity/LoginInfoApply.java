/*
 * Login request; terminal_type defaults to "android" unless it is changed.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class LoginInfoApply {
    public String username;
    public String password;
    public String device_id;
    public String terminal_type = "android";
}
