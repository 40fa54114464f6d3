/*
 * Request for resource classifications under a parent id, with an integer queryFlag.
 */
package com.pelvolin.lighthouse.http.apps.common;

/**
 * Description: 请求资源分类请求
 * <br/>
 */

public class CourseResourceTypeApply {
    public String parentId;
    public int queryFlag;
}
