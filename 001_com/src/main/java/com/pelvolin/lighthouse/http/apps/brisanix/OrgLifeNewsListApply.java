/*
 * Holds two paging integers, branchId, classificationId, orgCode and an int identity, which
 * OrgLogListApply holds as a string.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class OrgLifeNewsListApply {
    public int pageNo;
    public int pageSize;
    public String branchId;
    public String classificationId;
    public int identity;
    public String orgCode;

}
