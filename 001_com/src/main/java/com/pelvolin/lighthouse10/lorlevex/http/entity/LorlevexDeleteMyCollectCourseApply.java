/*
 * Request that removes a collected course, naming the type, the user hash and the course id.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexDeleteMyCollectCourseApply {
    public String type;
    public String userHash;
    public String courseId;
}
