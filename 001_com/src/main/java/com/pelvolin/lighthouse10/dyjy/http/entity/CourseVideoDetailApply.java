/*
 * Request with String user, course and special ids that also inherits the fields of
 * BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 视频接口Entity
 */
public class CourseVideoDetailApply extends BaseReplyBean85{
    public String userId;
    public String courseId;
    public String specialId;
}
