/*
 * Paged team query whose paging and teamId are numeric, not strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class TeamListApply {
    public int waitMyAudit;
    public int pageNum;
    public String teamCode;
    public int pageSize;
    public String id;
    public long teamId;
}
