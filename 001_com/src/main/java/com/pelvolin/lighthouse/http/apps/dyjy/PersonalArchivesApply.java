/*
 * Paged, filtered archive request by user and organisation. pageNo and pageSize have no defaults,
 * so both start at 0.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class PersonalArchivesApply {
    public String userId;
    public String orgId;
    public String orgCode; //组织编码
    //前端分页条数的设置
    public int pageNo;
    public int pageSize;
    /**
     * 课程状态筛选
     */
    public String studyStatus;
    /**
     * 所选的课程类型
     */
    public String courseType;
}
