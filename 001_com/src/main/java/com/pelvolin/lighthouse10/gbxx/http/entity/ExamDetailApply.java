/*
 * Requests one exam by numeric unifiedId for a given user and org.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ExamDetailApply {

    public String orgCode;
    public long unifiedId;
    public String userId;
    public String orgId;
}
