/*
 * Holds a branchId and a meetingId, both plain strings with no defaults.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public  class OrgLifeDetailApply{

    public String branchId;
    public String meetingId;
}
