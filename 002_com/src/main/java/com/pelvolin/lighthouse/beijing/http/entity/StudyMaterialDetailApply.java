/*
 * Request for one study material, chosen by studyMaterialId and scoped by orgCode and branchId.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class StudyMaterialDetailApply {



    public String orgCode;
    public String studyMaterialId;
    public String branchId;

}
