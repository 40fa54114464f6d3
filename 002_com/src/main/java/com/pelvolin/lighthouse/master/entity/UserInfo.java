/*
 * Holds a user's details on top of BaseReplyBeanMaster: identity, organisation, tokens and a roles
 * list. Every scalar field, token_sso_expires_in included, is a String, so numeric values must be
 * parsed by whoever reads them.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class UserInfo extends BaseReplyBeanMaster{

    public String domain_type;
    public String user_id;
    public String is_cadre;
    public String isdomain;
    public String user_img;
    public String org_code;
    public String phone;
    public String branch;
    public String org_id;
    public String org_name;
    public String username;
    public String hash;
    public String idCardHash;
    public String token;
    public String name;
    public List<Role> roles;
    public String token_sso_access;
    public String token_sso_refresh;
    public String token_sso_expires_in;
    public String gbxx_userid;

    public static class Role {
        public String userId;
        public String roleName;
        public String clientId;
    }
}
