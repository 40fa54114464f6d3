/*
 * Request body for creating or editing a dispatch: its title, receiver, content, status, sending
 * team and attachments.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import java.util.List;

public class DispatchAddApply {
    public String  id;
    public String  title;        // 标题
    public String  receiver;
    public String   receiverName;
    public String  content;      // 内容
    /**
     * An int here, while DispatchListReply's rows hold status as a String.
     */
    public int     status;
    public String  teamId;
    public String  teamName;
    public String  teamCode;
    public String sender;
    public List<PELRIREXUploadPicBean> appAttachments; // 附件信息
}
