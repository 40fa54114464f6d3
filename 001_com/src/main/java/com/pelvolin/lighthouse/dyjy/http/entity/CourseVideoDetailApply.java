/*
 * Holds user, course and topic ids as Strings, along with BaseReplyBean85's fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseVideoDetailApply extends BaseReplyBean85 {

    public String userId;
    public String courseId;
    public String specialId;

}
