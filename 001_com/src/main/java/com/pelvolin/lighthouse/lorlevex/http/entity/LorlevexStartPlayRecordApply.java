/*
 * Request body for a start-of-play record: course, user, study type and float study times.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexStartPlayRecordApply {

    public String users_id_hashs;
    public String courseId;
    public String idCardHash;
    public String studyType;
    public float studyTimes;
    public String courseCode;
    public String userId;
}
