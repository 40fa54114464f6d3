/*
 * Detail reply for one experience entry. The entry sits in data, and its files are in
 * data.attachments.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

/**
 * 心得体会的详情接口
 */
public class StudyDetailReply extends BaseReplyBeanMaster {

    public DataBean data;

    public static class DataBean {

        public String experienceId;
        public String experienceTitle;
        public String experienceContent;
        public String personnelName;
        public String personnelPicture;
        /**
         * createTime, lastUpdateTime and publishTime are longs, unlike the String times in
         * NewStudyNotesReply rows.
         */
        public long createTime;
        public long lastUpdateTime;
        /**
         * createName is a long here, while NewStudyNotesReply rows hold createName as a String, so
         * the two cannot be copied across without conversion.
         */
        public long createName;
        public long publishTime;
        public String branchId;
        public String createBy;
        public List<AttachmentsBean> attachments;

        public static class AttachmentsBean {

            public String attachmentId;
            public String attachmentAddr;
            /**
             * attachmentRelName is typed Object here, while OrgLifeDetailReply's attachment beans
             * declare it as a String.
             */
            public Object attachmentRelName;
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
}
