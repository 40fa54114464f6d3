/*
 * Request fields pairing a user with a class id and that user's organisation.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class ApplyToJoinClassApply {
    public String userId;
    public String classId;
    //组织信息
    public String orgId;
    public String orgCode; //组织编码
}
