/*
 * Holds a request for the detail of one study material within an organization.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class StudyMaterialDownloadDetailApply {
    public String studyMaterialId;
    public String orgId;
    public String orgCode;
}
