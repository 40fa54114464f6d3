/*
 * Paged request for the course click ranking, with a hiddenFlag filter.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 课程点击排行请求
 * <br/>
 */

public class CourseRankApply {

    public int pageNo;
    public int pageSize;
    public String hiddenFlag;
}
