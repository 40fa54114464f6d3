/*
 * Paging request for one person's meetings. Apart from the two paging ints, every filter is a
 * String, year included.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

/**
 * 个人参与的活动列表
 */
public class PersonalMeetingListApply {

    public int pageNo;
    public int pageSize;
    public String personalHash;   // 党员的标识
    public String branchId;       // 支部的标识
    public String personalStatus; // 参与的类型
    public String year;           // 年份的标识
}
