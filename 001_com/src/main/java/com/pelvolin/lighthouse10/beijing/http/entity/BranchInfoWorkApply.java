/*
 * Carries a branchId and a year, both as strings; year is text, not a number.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class BranchInfoWorkApply {
    public String branchId;
    public String year;
}
