/*
 * Request body shared by event-report queries and actions, carrying team, paging, id, content,
 * state, advice, summary, title, hashed ID card and attachments, with every scalar as a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class EventCommonBody {

    public String teamId;
    public String pageNum;
    public String pageSize;
    public String id;
    public String teamCode;
    public String teamName;
    public String content;
    public String state;
    public String advice;
    public String businessId;
    public String summary;
    public String title;
    public String idCardHash;
    public List<PELRIREXUploadPicBean> appAttachments;
}
