/*
 * Request body for care-request queries and actions, carrying team, paging, id, title and hashed
 * ID-card fields as strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class CareCommonBody {
    public String treeTeamId;
    public String teamName;
    public String id;
    public String title;
    public String pageNum;
    public String pageSize;
    public String idCardHash;
}
