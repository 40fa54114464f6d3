/*
 * Request fields describing a user: id, username, name, branch, phone and user_img.
 */
package com.pelvolin.lighthouse10.master.http.entity;

public class UserDetailApply {
    public String user_id;
    public String username;
    public String name;
    public String branch;
    public String phone;
    public String user_img;
}
