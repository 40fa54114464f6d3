/*
 * Request holder carrying a user id, a nickname, a hash and a login account.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class DYJYNewUserApply {
    public String userId;   // 用户id
    public String nickname; // 用户昵称
    public String hash;     // 用户中心hash
    public String account;  //用户登录账号
}
