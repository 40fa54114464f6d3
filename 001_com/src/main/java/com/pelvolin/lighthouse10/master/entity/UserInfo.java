/*
 * Reply describing the logged-in user's account: identity, organisation, contact, avatar, access
 * token, single sign-on token data and a list of roles.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class UserInfo extends BaseReplyBeanMaster {
//    domain_type：是否是域用户
//    idCardHash：身份证加密字段
//    hash：密码加密串
//    org_name：参加党的组织
//    org_code：党组织代码
//    branch：党支部名称
//    phone:手机号

    public String domain_type;
    public String idCardHash;
    public String username;
    public String hash;
    public String org_name;
    public String org_code;
    public String branch;
    // 登录用户id
    public String user_id;

    public String phone;
    public String token;
    public String is_cadre;  // 是否是干部
    public String user_img;  // 用户头像
    public String name;  // 用户姓名
    public String isdomain;

    public List<Role> roles;
    public String org_id;
    public String gbxx_userid;//国标产生userid
    public String token_sso_access;
    /**
     * The expiry is kept as a string, so any time arithmetic needs a parse first.
     */
    public String token_sso_expires_in;
    public String token_sso_refresh;

    /**
     * One role entry pairing a client id and a user id with a role name.
     */
    public static class Role {
        public String clientId;
        public String userId;
        public String roleName;
    }
}
