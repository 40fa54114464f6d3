/*
 * Request body with a courseId, userHash and type string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexDeleteMyCollectCourseApply {
    public String courseId;
    public String userHash;
    public String type;
}
