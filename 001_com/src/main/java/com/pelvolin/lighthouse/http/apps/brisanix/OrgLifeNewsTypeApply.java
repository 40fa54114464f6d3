/*
 * Holds an orgId and a parentId string, with nothing checked or defaulted.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

public  class OrgLifeNewsTypeApply {

    public String orgId;
    public String parentId;
}
