/*
 * Announcement detail with one attachment list, kept in private fields behind getters and setters,
 * unlike most neighbouring types, which use public fields. It extends BaseBean from the
 * lighthouse.competition package. Each getter returns its field as stored and each setter replaces
 * it with no checks, copies or defaults, so a missing value stays null, or 0 for the int and long
 * fields.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

import java.util.List;

public class NewBrisaNixFriendCircleDetailBean extends BaseBean {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Scalar announcement fields plus a list of AttachmentBean entries; publishTime is a long
     * while publishTimeStr is an untyped Object.
     */
    public static class DataBean {

        private String announcementContent;
        private int version;
        private String announcementId;
        private String branchName;
        /**
         * Typed as Object, so its runtime type depends on whatever set it, and readers need to
         * check it before casting.
         */
        private Object publishTimeStr;
        private long publishTime;
        private String announcementTitle;
        private List<AttachmentBean> attachment;

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public void setAnnouncementContent(String announcementContent) {
            this.announcementContent = announcementContent;
        }

        /**
         * Returns an int, so an unset version reads as 0.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getAnnouncementId() {
            return announcementId;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public Object getPublishTimeStr() {
            return publishTimeStr;
        }

        public void setPublishTimeStr(Object publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        /**
         * Reads as 0 when publishTime was never set.
         */
        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getAnnouncementTitle() {
            return announcementTitle;
        }

        public void setAnnouncementTitle(String announcementTitle) {
            this.announcementTitle = announcementTitle;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by this object.
         */
        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        /**
         * Stores the given list reference as is; a null argument leaves the field null.
         */
        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        /**
         * Only attachmentAddr is typed as a String; the other ten fields are Object, so callers
         * must check their types before use.
         */
        public static class AttachmentBean {

            private String attachmentAddr;
            private Object attachmentId;
            private Object attachmentRelName;
            private Object attachmentType;
            private Object belongTypeId;
            private Object createBy;
            private Object createTime;
            private Object delFlag;
            private Object updateBy;
            private Object updateTime;
            private Object version;

            /**
             * The one typed accessor pair; this is the field other code can read as a String
             * without a cast.
             */
            public String getAttachmentAddr() {
                return attachmentAddr;
            }

            public void setAttachmentAddr(String attachmentAddr) {
                this.attachmentAddr = attachmentAddr;
            }

            /**
             * Returns an Object; a caller expecting a string id has to cast it or call toString.
             */
            public Object getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(Object attachmentId) {
                this.attachmentId = attachmentId;
            }

            public Object getAttachmentRelName() {
                return attachmentRelName;
            }

            public void setAttachmentRelName(Object attachmentRelName) {
                this.attachmentRelName = attachmentRelName;
            }

            public Object getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(Object attachmentType) {
                this.attachmentType = attachmentType;
            }

            public Object getBelongTypeId() {
                return belongTypeId;
            }

            public void setBelongTypeId(Object belongTypeId) {
                this.belongTypeId = belongTypeId;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Object delFlag) {
                this.delFlag = delFlag;
            }

            public Object getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(Object updateBy) {
                this.updateBy = updateBy;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Unlike DataBean's int version, this version is an Object.
             */
            public Object getVersion() {
                return version;
            }

            public void setVersion(Object version) {
                this.version = version;
            }
        }
    }
}
