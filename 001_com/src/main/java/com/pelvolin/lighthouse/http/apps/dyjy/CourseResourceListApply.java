/*
 * Paged, filterable course list request. hiddenFlag and recommendFlag default to "0", brisanixFlag
 * to "1" and pageSize to 20, so callers set only what differs.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class CourseResourceListApply {
    public String userId;
    public String orgId;
    public String orgCode; //组织编码
    public String classificationId;
    public String hiddenFlag = "0"; //是否隐藏
    public String queryFlag;
    public String keyword;
    public int pageNo;
    public int pageSize = 20;
    public String recommendFlag = "0";
    public String brisanixFlag = "1";
}
