/*
 * Carries a single branch identifier string with no other state.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class BranchInfoApply {

    public String branchId;
}
