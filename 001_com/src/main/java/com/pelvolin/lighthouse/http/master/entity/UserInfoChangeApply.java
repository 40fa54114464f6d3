/*
 * Profile change request sent with a token and the new values.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class UserInfoChangeApply {
    public String token;
    public String name;
    public String username;
    public String phone;
    public String user_img;
}
