package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * hasChildren is kept as text, while brisanixStatus is an int that reads 0 when unset.
 */
public class BJUserInfo {

    public String orgId;
    public String orgName;
    public String code;
    public String hasChildren;
    public String type;
    public String parentId;
    public int brisanixStatus;
}
