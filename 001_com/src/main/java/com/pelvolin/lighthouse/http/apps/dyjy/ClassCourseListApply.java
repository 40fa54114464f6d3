/*
 * Paged course request for a given class and user; pageSize defaults to 20.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 我的课程请求
 * <br/>
 */

public class ClassCourseListApply {

    public String classId;
    public String userId;
    public int pageNo;
    public int pageSize = 20;
}
