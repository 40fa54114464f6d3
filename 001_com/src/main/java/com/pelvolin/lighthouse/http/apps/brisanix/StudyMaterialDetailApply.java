/*
 * Request fields that pick out one study material within a branch and organization.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class StudyMaterialDetailApply {

    public String branchId;
    public String orgCode;
    public String studyMaterialId;
}
