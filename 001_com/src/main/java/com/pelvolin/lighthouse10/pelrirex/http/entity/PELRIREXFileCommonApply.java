/*
 * Query body for file lists, filtering by role state, team, status, id, title and work plan, with
 * page number and size as strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class PELRIREXFileCommonApply {

    public String roleState;
    public String teamId;
    public String status;
    public String id;
    public String title;
    public String workPlanId;

    public String pageNum;
    public String pageSize;
}
