/*
 * Filter and paging fields for a list request, all Strings; state and status are separate fields.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class SuperviseListApply {


    public String title;
    public String teamId;
    public String teamCode;
    public String id;
    public String state;
    public String receiver;
    public String receiverName;
    public String fk;

    public String status;

    public String pageNum;
    public String pageSize;
}
