/*
 * Detail of one announcement, wrapped as data on a BaseBean from the competition package. Unlike
 * the neighboring reply classes, its fields are private and reached through getter and setter
 * pairs that read or assign the field directly, with no checks or copies. DataBean carries title,
 * content, branch name, a long publishTime, an Object publishTimeStr, an int version and a list of
 * attachments. Each AttachmentBean has a String address and ten further fields typed Object.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

import java.util.List;

public class NewBrisaNixFriendCircleDetailBean extends BaseBean {


    /**
     * Stays null until setData runs or something fills the object, and getData returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Private fields mean every read and write goes through the accessors below, which add no
         * behavior of their own.
         */
        private String announcementContent;
        private String announcementId;
        private String announcementTitle;
        private String branchName;
        private long publishTime;
        /**
         * Typed Object rather than String, so any value type can land here.
         */
        private Object publishTimeStr;
        private int version;
        /**
         * Null when nothing sets it, because the getter does not substitute an empty list.
         */
        private List<AttachmentBean> attachment;

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public void setAnnouncementContent(String announcementContent) {
            this.announcementContent = announcementContent;
        }

        public String getAnnouncementId() {
            return announcementId;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public String getAnnouncementTitle() {
            return announcementTitle;
        }

        public void setAnnouncementTitle(String announcementTitle) {
            this.announcementTitle = announcementTitle;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        /**
         * A primitive long, so an unset publish time reads as 0, never null.
         */
        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        /**
         * Returns the stored Object unchanged. A caller wanting text must check for String first,
         * since calling toString on a null value throws.
         */
        public Object getPublishTimeStr() {
            return publishTimeStr;
        }

        public void setPublishTimeStr(Object publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        /**
         * An int, so an unset version reads as 0. AttachmentBean's version is an Object instead.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the very list the bean holds, so adding or removing items through it changes
         * this bean.
         */
        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes
         * show up here.
         */
        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        /**
         * Only attachmentAddr is typed. The other ten fields are Object, so each keeps whatever
         * runtime type was assigned and needs a type check before use.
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
             * The only String field, and so the only attachment value readable without a cast.
             */
            public String getAttachmentAddr() {
                return attachmentAddr;
            }

            public void setAttachmentAddr(String attachmentAddr) {
                this.attachmentAddr = attachmentAddr;
            }

            /**
             * Typed Object here, whereas the attachment beans in the other replies in this package
             * hold attachmentId as a String.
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

            /**
             * An Object, unlike the long createTime in NewBrisaNixStudyMaterialDetailReply's
             * attachment records, so numeric use needs a check and a cast.
             */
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
             * Returns the raw Object, which may be null, a number or a string depending on what
             * was set.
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
