/*
 * Carries userId, authUserId, nickname and account strings, and holds only fields.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class GBXXNewUserApply {

    public String userId;
    public String authUserId;
    public String nickname;
    public String account;
}
