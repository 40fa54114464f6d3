/*
 * Request naming one studyMaterialId, together with orgCode and branchId.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class StudyMaterialDetailApply {

    public String studyMaterialId;
    public String orgCode;
    public String branchId;
}
