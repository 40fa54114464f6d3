/*
 * Holds a progress report on a supervision item, with its progress, status, text and attachments;
 * every scalar field is a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class SupervisePregressApply {

    public String fk;
    public String id;
    public String teamId;
    public String progress;
    public String status;
    public String content;
    public List<PELRIREXUploadPicBean> appAttachments;
}
