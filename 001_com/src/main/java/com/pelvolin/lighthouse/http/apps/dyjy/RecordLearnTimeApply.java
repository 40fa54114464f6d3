/*
 * Request reporting a study duration for a user's course, with a study count and organisation
 * details.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class RecordLearnTimeApply {
    public String userId;
    public long courseId;
    /**
     * A double, so fractional lengths are kept.
     */
    public double timelength;
    public long studyTimes;//学习次数
    //组织信息
    public String orgId; //组织id
    public String orgCode; //组织编码
    public String orgName; //组织名称
}
