package com.pelvolin.lighthouse.beijing.http.entity;

public class BJUserInfo {

    public String orgId;
    public String orgName;
    public String code;
    public String type;
    /**
     * hasChildren is a String, not a boolean; brisanixStatus is an int.
     */
    public String hasChildren;
    public String parentId;
    public int brisanixStatus;
}
