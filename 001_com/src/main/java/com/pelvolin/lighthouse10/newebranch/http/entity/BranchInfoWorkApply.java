/*
 * Holds the branch id and year, as text, for a yearly work summary.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class BranchInfoWorkApply {
    public String branchId;
    public String year;
}
