/*
 * Request body with the two String keys orgId and parentId.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class OrgLifeNewsTypeApply {

    public String orgId;
    public String parentId;
}
