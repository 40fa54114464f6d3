/*
 * Paged request for the score ranking within one class, for a given user.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 班级积分排名请求
 * <br/>
 */

public class ClassScoreRankApply {

    public String classId;
    public int pageNo;
    public int pageSize;
    public String userId;
}
