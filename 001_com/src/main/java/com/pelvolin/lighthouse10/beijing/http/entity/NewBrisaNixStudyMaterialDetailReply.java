/*
 * Study-material detail reply: one DataBean with resource fields and a list of AttachmentListBean
 * entries, each carrying full create and update metadata.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class NewBrisaNixStudyMaterialDetailReply extends BaseReplyBean85 {

    public DataBean data;

    /**
     * version is an int and the times are longs here, while each attachment entry repeats its own
     * create and update fields.
     */
    public static class DataBean {
        public int version;
        public String introduction;
        public String resourceId;
        public String createBy;
        public long createTime;
        public String branchName;
        public String branchId;
        public long publishTime;
        public String resourceName;
        public List<AttachmentListBean> attachmentList;

        public static class AttachmentListBean {
            public String attachmentAddr;
            public String belongTypeId;
            public int version;
            public String updateBy;
            public String createBy;
            public long updateTime;
            public long createTime;
            public String attachmentId;
            public String attachmentRelName;
            public String attachmentType;
            /**
             * delFlag is a string here; the attachment type in NewBrisaNixFriendCircleDetailBean
             * holds it as an Object.
             */
            public String delFlag;
        }
    }
}
