/*
 * Holds the branch id whose profile is requested.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class BranchInfoApply {
    public String branchId;

}
