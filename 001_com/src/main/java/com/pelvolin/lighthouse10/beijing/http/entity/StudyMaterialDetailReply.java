/*
 * Detail reply for one study material. Title, content and timestamps are top-level fields, and
 * files are in attachmentList.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialDetailReply extends BaseReplyBean85 {

    public String studyMaterialContent;
    public String studyMaterialTitle;
    public long createTime;
    public String updateBy;
    public long updateTime;
    public int version;
    public List<AttachmentListBean> attachmentList;

    /**
     * Has the same ten fields as OrgLifeDetailReply.ImgContentListBean, with no attachmentRelName.
     * It is a separate class, so lists do not convert between them.
     */
    public static class AttachmentListBean {

        public String attachmentId;
        public String attachmentAddr;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public String delFlag;
        public int version;
    }
}
