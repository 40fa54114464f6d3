/*
 * Request body with two string fields only: userId and branchId.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class DredgeStatusApply {

    public String userId;
    public String branchId;
}
