/*
 * Request holder that pairs an account and a password with a user identifier.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class BindOldUserApply {
    public String account;  //账号
    public String password; //密码
    public String userId;   //userHash
}
