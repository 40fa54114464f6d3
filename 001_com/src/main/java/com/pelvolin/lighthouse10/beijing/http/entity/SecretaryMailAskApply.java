/*
 * Request body for a new question: title and content plus branch, org, user and mail identifiers,
 * all Strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 私信书记提问  apply
 */
public class SecretaryMailAskApply {

    public String blogContent;
    public String blogTitle;
    public String branchId;
    public String branchName;
    public String mailId;
    public String orgCode;
    public String userId;
}
