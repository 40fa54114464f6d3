/*
 * Request fields for an account, its password hash, a user id and a nickname.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class DYJYNewUserApply {
    public String account; //账号
    public String hash; //密码
    public String userId;
    public String nickname;
}
