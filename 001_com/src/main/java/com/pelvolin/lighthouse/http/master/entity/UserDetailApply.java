/*
 * User profile fields sent to the server, including image, branch and phone.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class UserDetailApply {
    public String user_id;
    public String user_img;
    public String username;
    public String name;
    public String branch;
    public String phone;
}
