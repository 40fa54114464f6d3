/*
 * Paged query: year as a string, int pageNo and pageSize, and personnel and branch identifiers.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class MemberDetailApply {

    public String year;
    public int pageNo;
    public int pageSize;
    public String brPersonalId;
    public String brPersonalType;
    public String branchId;

}
