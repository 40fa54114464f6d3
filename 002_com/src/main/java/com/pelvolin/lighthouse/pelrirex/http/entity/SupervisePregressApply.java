/*
 * Request body with id, fk, teamId, content, status and progress as Strings, plus an attachment
 * list.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.util.List;

public class SupervisePregressApply {
    public String id;
    public String fk;
    public String teamId;
    public String content;
    public String status;
    public String progress;
    public List<PELRIREXUploadPicBean> appAttachments;
}
