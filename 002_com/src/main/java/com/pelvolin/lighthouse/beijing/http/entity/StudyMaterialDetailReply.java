/*
 * Reply model for one study material: its title, content, version and long timestamps, plus an
 * attachment list whose items each carry an address, type, id, delFlag and their own audit fields.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialDetailReply extends BaseReplyBean85 {


    public String updateBy;
    public long createTime;
    public String studyMaterialContent;
    public int version;
    public long updateTime;
    public String studyMaterialTitle;
    public List<AttachmentListBean> attachmentList;

    public static class AttachmentListBean {

        public int version;
        public String updateBy;
        public String createBy;
        public String belongTypeId;
        public long updateTime;
        public long createTime;
        public String attachmentAddr;
        public String attachmentType;
        public String attachmentId;
        public String delFlag;
    }
}
