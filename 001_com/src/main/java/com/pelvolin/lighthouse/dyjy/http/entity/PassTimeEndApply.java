/*
 * Holds org code, course id, user id, study time and device id.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class PassTimeEndApply {

    public String orgCode;
    public long   courseId;
    public String userId;
    public long   studyTimes;
    public String phoneUniqueId;

}
