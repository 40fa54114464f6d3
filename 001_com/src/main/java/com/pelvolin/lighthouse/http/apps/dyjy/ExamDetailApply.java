/*
 * Request for one exam's detail for a user, keyed by a long unifiedId.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 考试详情请求
 * <br/>
 */

public class ExamDetailApply {

    public String userId;
    public long unifiedId;
}
