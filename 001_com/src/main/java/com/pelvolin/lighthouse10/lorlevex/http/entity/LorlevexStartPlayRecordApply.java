/*
 * Request for a play record. studyTimes is a float, and the ids, hashes, type and course code are
 * Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexStartPlayRecordApply {

    public String users_id_hashs;
    public String courseId;
    public String userId;
    public String studyType;
    public String idCardHash;
    public String courseCode;
    public float studyTimes;
}
