/*
 * Paged request for course resources, filterable by classification id, keyword and user id.
 */
package com.pelvolin.lighthouse.http.apps.common;

/**
 * 资源列表请求
 */

public class CourseResourceListApply {

    public int pageNo;
    /**
     * Defaults to 20 entries per page, and the String flags below default to "0".
     */
    public int pageSize = 20;
    public String queryFlag = "0";
    public String hiddenFlag = "0";
    public String classificationId;
    public String keyword;
    public String userId;
    public String recommendFlag = "0";

}
