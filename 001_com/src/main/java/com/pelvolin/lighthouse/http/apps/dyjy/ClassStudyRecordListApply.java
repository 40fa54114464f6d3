/*
 * Paged request for a user's study records in a class; pageSize defaults to 20.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 班级课程记录请求
 * <br/>
 */

public class ClassStudyRecordListApply {

    public String classId;
    public int pageNo;
    public int pageSize = 20;
    public String userId;
}
