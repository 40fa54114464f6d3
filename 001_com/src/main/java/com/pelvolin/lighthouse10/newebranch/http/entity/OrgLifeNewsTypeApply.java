/*
 * Request carrying the organisation id and parent id for a classification-type lookup.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

public class OrgLifeNewsTypeApply {

    public String orgId;
    public String parentId;
}
