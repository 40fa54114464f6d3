/*
 * Holds the filters and paging for a course list query.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class CourseResourceListApply {

    /**
     * userId : 个人id
     */

    public String userId;
    /**
     * orgId : 支部id 手机端用这个
     */
    public String orgId;
    public String orgCode;

    public String brisanixFlag;

    public String keyword;
    public int pageNo;
    /**
     * Defaults to 20, so a caller that sets only pageNo still gets pages of 20.
     */
    public int pageSize = 20;

    public String classificationId;
    /**
     * hiddenFlag and recommendFlag start as "0" and keep that value unless changed.
     */
    public String hiddenFlag = "0";
    public String recommendFlag = "0";

    public String ebrancType;


    public String queryFlag;







}
