/*
 * Paged request for a user's exam list, filtered by a userFlag String.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 考试列表请求
 * <br/>
 */

public class ExamListApply {

    public String userId;
    public int pageNo;
    public int pageSize;
    public String userFlag;
}
