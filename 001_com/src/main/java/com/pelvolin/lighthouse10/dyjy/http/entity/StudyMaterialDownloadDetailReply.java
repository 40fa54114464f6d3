/*
 * Holds a reply with one study material's title, content, class, audit fields and version, plus
 * its list of attachments.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialDownloadDetailReply extends BaseReplyBean85 {


    public String classId;
    public String updateBy;
    public String studyMaterialContent;
    /**
     * className is typed Object here, although it is a String in the list reply.
     */
    public Object className;
    public String studyMaterialId;
    public String orgCode;
    public String createBy;
    public String studyMaterialTitle;
    public long createTime;
    public String version;


    public List<AttachmentListBean> attachmentList;

    /**
     * Each attachment carries its address, type, id, owning type id and real name.
     */
    public static class AttachmentListBean {

        public String attachmentAddr;
        public String attachmentType;
        public String attachmentId;
        public String belongTypeId;
        public String attachmentRelName;
        public String createBy;
    }
}
