/*
 * Request with a userId, the new phone number and vericode.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class VerifyingPhoneApply {
    public String userId;
    public String newPhone;
    public String vericode;
}
