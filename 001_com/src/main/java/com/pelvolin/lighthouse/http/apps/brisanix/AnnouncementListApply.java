/*
 * Holds a branchId, a type string and two paging integers, pageNo and pageSize.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class AnnouncementListApply {

    public String branchId;
    public String type;
    public int pageNo;
    public int pageSize;

}
