/*
 * Query for a page of supervision items, filtered by title, status, receiver or team; every field,
 * paging included, is a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class SuperviseListApply {

    public String pageNum;
    public String pageSize;
    public String id;
    public String title;
    public String fk;
    public String status;
    public String receiver;
    public String receiverName;
    public String teamId;
    public String teamCode;
    public String state;
}
