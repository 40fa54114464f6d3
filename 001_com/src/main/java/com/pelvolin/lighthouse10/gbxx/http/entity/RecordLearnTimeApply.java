/*
 * Request reporting one user's study time on one course, with organisation id, code and name.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class RecordLearnTimeApply {
    public String userId;
    public String orgId;
    public long courseId;
    public long studyTimes;
    public String orgCode;
    public double timelength;
    public String orgName;
}
