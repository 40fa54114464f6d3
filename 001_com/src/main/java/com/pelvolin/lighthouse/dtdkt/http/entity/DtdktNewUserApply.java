/*
 * Request holder with four String fields: userId, nickname, account and hash.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

public class DtdktNewUserApply {

    public String userId;
    public String nickname;
    public String account;
    public String hash;
}
