/*
 * Login request; terminal_type defaults to "android" unless overwritten.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class LoginInfoApply {

    public String username;
    public String password;
    public String terminal_type = "android";

    public String device_id;

}
