/*
 * Request fields that select which course classifications are listed, and for which organization.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class CourseResourceTypeApply {
    public String orgId;
    public String orgCode;

    public int queryFlag;// 0-查询全部，1-机构查询，2-子类分类

    //此参数用于queryFlag是2时，正常情况需要在回复 list 中查找父类标签

    public String parentId;
}
