/*
 * Request fields for a paged announcement list query, filtered by branch, organization, type and
 * person.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

public class AnnouncementListApply {

    public String branchId;
    public String orgCode;
    public int pageNo;
    public int pageSize;
    public String type;
    public String personnelId;
}
