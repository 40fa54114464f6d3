/*
 * Reply for one study material: its title, content, creation and update times and version, plus a
 * list of attachments, each with its own address, type and version.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class StudyMaterialDetailReply extends WebHttpBaseReplyBean {

    public String studyMaterialContent;
    public long createTime;
    public int version;
    public String studyMaterialTitle;
    public String updateBy;
    public long updateTime;
    public List<AttachmentListBean> attachmentList;

    /**
     * Attachment entry with the same fields as the list reply's attachment type, but declared as a
     * separate class.
     */
    public static class AttachmentListBean {

        public String attachmentAddr;
        public String attachmentId;
        public String createBy;
        public String delFlag;
        public long createTime;
        public String attachmentType;
        public long updateTime;
        public String belongTypeId;
        public int version;
        public String updateBy;
    }
}
