/*
 * Request carrying a new mail: branch, title, content, sender id and organisation code.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class SecretaryMailAskApply {

    public String mailId;
    public String branchId;
    public String branchName;
    public String blogTitle;
    public String blogContent;
    public String userId;
    public String orgCode;
}
