/*
 * Holds a userId together with an account and password pair, and holds only fields.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class BindOldUserApply {

    public String userId;
    public String account;
    public String password;
}
