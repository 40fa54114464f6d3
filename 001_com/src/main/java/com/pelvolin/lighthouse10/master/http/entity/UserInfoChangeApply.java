/*
 * Request carrying the user's profile fields to change plus a token.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class UserInfoChangeApply {
    public String phone;
    public String username;
    public String name;
    public String user_img;
    public String token;
}
