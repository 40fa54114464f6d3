/*
 * Reply bean that extends HttpBaseReplyBean with the user's account, organisation and profile
 * fields and a token.
 */
package com.pelvolin.lighthouse.entity;

import com.pelvolin.lighthouse.http.master.entity.HttpBaseReplyBean;

public class UserInfo extends HttpBaseReplyBean {

    public String user_id;
    public String username;
    public String org_id;
    public String org_code;
    public String name;
    public String user_img;
    public String token;
    public String phone;
    public String branch;

    //sso相关
    public String token_sso_access;
    /**
     * All three SSO token fields, expires_in included, are kept as strings.
     */
    public String token_sso_expires_in;
    public String token_sso_refresh;
}
