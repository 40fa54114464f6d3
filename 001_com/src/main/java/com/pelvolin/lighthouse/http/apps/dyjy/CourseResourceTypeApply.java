package com.pelvolin.lighthouse.http.apps.dyjy;

public class CourseResourceTypeApply {
    public String orgId;
    public String orgCode; //组织编码
    public String parentId;
    /**
     * queryFlag is an int here, while CourseResourceListApply sends it as a String.
     */
    public int queryFlag;
}
