/*
 * Paging and filter values for an important-issue query: team, village ids, question text, a draft
 * flag and a single id, all as strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class ImportantissuesListApply {
    public String pageNum;
    public String pageSize;
    public String teamId;
    public String vid;
    public String villageId;
    public String question;
    public String noDraft;
    public String id;
}
