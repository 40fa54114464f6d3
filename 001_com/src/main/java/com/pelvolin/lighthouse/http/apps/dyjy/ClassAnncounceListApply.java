/*
 * Paged request for a class's announcements; pageSize has no default, so it starts at 0.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 班级通知列表请求
 * <br/>
 */

public class ClassAnncounceListApply {

    public String classId;
    public int pageNo;
    public int pageSize;
    public String userId;
}
