/*
 * Request carrying a new mail's title and content, along with the sender's userId and the branch
 * and org it belongs to.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class SecretaryMailAskApply {


    public String mailId;
    public String userId;
    public String blogContent;
    public String blogTitle;
    public String orgCode;
    public String branchName;
    public String branchId;

}
