/*
 * Holds a paged request for study materials, filtered by class, organization and title.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class StudyMaterialDownloadListApply {
    public String classId;
    public int pageSize;
    public int pageNo;
    public String orgId;
    public String orgCode;
    public String studyMaterialTitle;
}
