/*
 * Request body with a type, two phone fields, a deviceId and validateCode.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class VerifyCodeApply {
    public String type;
    public String telephone;
    public String phone;
    public String deviceId;
    public String validateCode;
}
