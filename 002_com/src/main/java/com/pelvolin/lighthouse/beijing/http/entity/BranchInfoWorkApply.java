/*
 * Holds a branch id and a year given as text for the lookup.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class BranchInfoWorkApply {

    /**
     * 支部id
     */
    public String branchId;

    public String year;

}
