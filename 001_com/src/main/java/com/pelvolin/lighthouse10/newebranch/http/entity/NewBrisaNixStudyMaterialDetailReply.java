/*
 * Detail reply for one resource. Its data holds the resource's id, name and introduction, branch,
 * creator, long create and publish times, an int version, and attachmentList.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class NewBrisaNixStudyMaterialDetailReply extends BaseReplyBean85{

    public DataBean data;

    public static class DataBean {

        public String branchId;
        public String branchName;
        public String createBy;
        /**
         * A primitive long, so a missing time reads as 0 rather than null.
         */
        public long createTime;
        public String introduction;
        public long publishTime;
        public String resourceId;
        public String resourceName;
        public int version;
        public List<AttachmentListBean> attachmentList;

        /**
         * Carries the same attachment fields as NewBrisaNixFriendCircleDetailBean.AttachmentBean,
         * but typed: strings for ids, names and flags, longs for times and an int version, so no
         * casts are needed.
         */
        public static class AttachmentListBean {

            public String attachmentAddr;
            public String attachmentId;
            public String attachmentRelName;
            public String attachmentType;
            public String belongTypeId;
            public String createBy;
            public long createTime;
            public String delFlag;
            public String updateBy;
            public long updateTime;
            public int version;
        }
    }
}
