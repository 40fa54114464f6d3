/*
 * Holds a branchId, an identity string and two paging integers.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class OrgLogListApply {
    public String branchId;
    public String identity;
    public int pageNo;
    public int pageSize;

}
