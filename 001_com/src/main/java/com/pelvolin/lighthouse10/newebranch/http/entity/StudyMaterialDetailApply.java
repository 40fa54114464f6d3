/*
 * Request naming a study material by id, with the branch and organisation code to look it up
 * under.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class StudyMaterialDetailApply {

    public String studyMaterialId;
    public String branchId;
    public String orgCode;
}
