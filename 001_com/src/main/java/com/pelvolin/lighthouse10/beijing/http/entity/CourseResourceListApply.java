/*
 * Course list query with paging and filters; unset fields stay null or 0.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class CourseResourceListApply {
    public int pageNo;
    /**
     * Defaults are pageSize 20 and pageNo 0, with hiddenFlag and recommendFlag both starting as
     * the string "0".
     */
    public int pageSize = 20;
    public String brisanixFlag; //是否是党支部
    public String userId;
    public String orgId;
    public String orgCode;
    public String ebrancType;
    public String hiddenFlag = "0";//隐藏标识
    public String recommendFlag = "0"; //推荐标识
    public String classificationId;
    public String keyword;
    public String queryFlag;
}
