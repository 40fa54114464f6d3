package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Links an existing account to userId; all three fields are sent exactly as set.
 */
public class BindOldUserApply {
    public String userId; //用户id
    public String account; //账户
    public String password; //账号密码hash
}
