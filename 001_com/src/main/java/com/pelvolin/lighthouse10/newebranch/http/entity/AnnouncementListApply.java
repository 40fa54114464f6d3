/*
 * Paging and filter fields for an announcement list query; the ints default to 0 until set.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class AnnouncementListApply {
    public int pageNo;
    public int pageSize;
    public String branchId;
    public String personnelId;
    public String type;
    public String orgCode;

}
