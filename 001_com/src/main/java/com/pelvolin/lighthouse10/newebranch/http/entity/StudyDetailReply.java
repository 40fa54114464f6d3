/*
 * Holds one study note's full detail in data: title, content, branch and author fields, times as
 * longs, and a list of AttachmentsBean records for its files. Compared with the page entries of
 * NewStudyNotesReply, publishTime and createTime here are longs rather than Strings, and the entry
 * adds lastUpdateTime and attachments.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class StudyDetailReply extends BaseReplyBeanMaster {

    public DataBean data;

    public static class DataBean {

        public long publishTime;
        public String experienceId;
        public String experienceTitle;
        public String experienceContent;
        public String branchId;
        public long createTime;
        public long createName;
        public String createBy;
        public String personnelName;
        public String personnelPicture;
        public long lastUpdateTime;//	最后一条评论时间
        public List<AttachmentsBean> attachments;

        public static class AttachmentsBean {

            public String attachmentId;
            public String attachmentType;//附件类型 0 图片 1 文件
            public String attachmentAddr;
            public String belongTypeId;
            public long createTime;
            public String createBy;
            public long updateTime;
            public String updateBy;
            /**
             * attachmentRelName is typed Object, so check its runtime type before using it.
             */
            public Object attachmentRelName;
            public int version;
            public String delFlag;
        }
    }
}
