/*
 * Request with a userId plus the old and new passwords.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class VerifyingPasswordApply {
    public String userId;
    public String oldPassword;
    public String newPassword;

}
