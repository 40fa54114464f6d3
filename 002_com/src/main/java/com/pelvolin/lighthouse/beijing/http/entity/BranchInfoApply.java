/*
 * Holds the one branch id used to look up branch information.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class BranchInfoApply {

    /**
     * 支部id
     */
    public String branchId;


}
