/*
 * Request fields. The numeric ones, including the long teamId, default to 0 when not set.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class TeamListApply {
    public String id;
    public int waitMyAudit;
    public String teamCode;
    public long teamId;
    public int pageNum;
    public int pageSize;
}
