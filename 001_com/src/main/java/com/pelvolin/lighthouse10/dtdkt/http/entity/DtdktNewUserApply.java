/*
 * Request fields sent for a user: account, nickname, userId and two hash strings.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

public class DtdktNewUserApply {
    public String account;
    public String nickname;
    public String userId;
    public String hash;
    public String idCardHash;
}
