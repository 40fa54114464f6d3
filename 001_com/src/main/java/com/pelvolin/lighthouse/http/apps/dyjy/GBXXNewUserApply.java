/*
 * Request fields pairing a login account and a business id with a user id and a nickname.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class GBXXNewUserApply {
    public String account; //登录账号
    public String authUserId; //业务id
    public String userId;
    public String nickname;
}
