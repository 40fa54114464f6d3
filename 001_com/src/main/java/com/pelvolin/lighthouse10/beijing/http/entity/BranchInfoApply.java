/*
 * Holds one branchId string that callers set directly; no other state.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class BranchInfoApply {
    public String branchId;
}
