/*
 * Holds a userId and a branchId, both plain strings.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public class DredgeStatusApply {
    public String userId;
    public String branchId;
}
