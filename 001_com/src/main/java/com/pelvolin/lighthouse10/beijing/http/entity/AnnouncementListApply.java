/*
 * Paging and filter fields for an announcement list query; the ints read 0 until set.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class AnnouncementListApply {
    public int pageSize;
    public int pageNo;
    public String orgCode;
    public String personnelId;
    public String type;
    public String branchId;
}
