/*
 * Paged request by user and organisation, where pageNo starts at 0 and pageSize at 20.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class ApplyToJoinClassListApply {
    public String userId;
    public String orgId;
    public String orgCode; //组织编码
    public int pageNo;
    public int pageSize = 20;
}
