/*
 * Plain request body with title, sender and receiver fields, endTime, status, releaseTime, team
 * identifiers and id, all Strings, plus a list of PELRIREXUploadPicBean attachments.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

public class SuperviseAddApply {


    public String title;
    public String sender;
    public String receiver;
    public String receiverName;
    public String endTime;
    public String status;
    public String superviseNumber;
    public String content;
    public String releaseTime;
    public String id;
    public String teamId;
    public String teamCode;
    public String teamName;
    public List<PELRIREXUploadPicBean> appAttachments;
}
