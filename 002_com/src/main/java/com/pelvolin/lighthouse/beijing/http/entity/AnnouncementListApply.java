/*
 * Holds the filters and paging values for an announcement list query; an unset pageNo or pageSize
 * stays 0.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class AnnouncementListApply {


    /**
     * 公告类型，1党委公告、2联合支部公告、3基层党支部公告
     */
    public String type;
    public String branchId;

    public String orgCode;
    //人员主键
    public String personnelId;

    public int pageNo;
    public int pageSize;


}
