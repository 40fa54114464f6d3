/*
 * Reply holding one study experience entry in data: its title and content, author fields, several
 * long timestamps and a list of attachments.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class StudyDetailReply extends BaseReplyBeanMaster {


    public DataBean data;

    public static class DataBean {

        /**
         * createName is typed long, unlike the String author fields beside it.
         */
        public long createName;
        public String experienceTitle;
        public String personnelName;
        public String createBy;
        public String experienceContent;
        public String experienceId;
        public String personnelPicture;
        public long publishTime;
        public long lastUpdateTime;
        public long createTime;
        public String branchId;
        public List<AttachmentsBean> attachments;

        /**
         * Attachment record with its own audit fields and a delFlag string; attachmentRelName is
         * left as Object.
         */
        public static class AttachmentsBean {

            public int version;
            public String updateBy;
            public String createBy;
            public String belongTypeId;
            public Object attachmentRelName;
            public long updateTime;
            public String attachmentAddr;
            public String attachmentId;
            public String delFlag;
            public String attachmentType;
            public long createTime;
        }
    }
}
