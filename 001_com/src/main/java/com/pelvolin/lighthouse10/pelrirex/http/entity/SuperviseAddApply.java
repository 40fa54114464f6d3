/*
 * Holds a new supervision item with its receiver, deadline, status and attachment list; every
 * scalar field is a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class SuperviseAddApply {

    public String id;
    public String title;
    public String content;
    public String teamId;
    public String teamName;
    public String receiver;
    public String receiverName;
    public String endTime;
    public String status;
    public String releaseTime;
    public String superviseNumber;
    public String sender;
    public String teamCode;
    public List<PELRIREXUploadPicBean> appAttachments;
}
