/*
 * Wraps a single article result: a success flag and one DataBean. The DataBean holds the article's
 * id, title, content, top and push flags, category, org fields, publish time, levels and a list of
 * FilePathBean attachments. It mixes typed fields with Object fields for ids, timestamps, sort and
 * category ids, top window times, creator name and showSys, so those carry whatever value is set
 * and need casting by readers. FilePathBean describes one attachment by id, type, address, real
 * name, size, suffix and an Object extension. Data flows only through plain setters and getters,
 * and nothing checks that success and data agree.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbSwgkArticleDetailListBean implements Serializable {
    /**
     * Fixed at 1 for the outer class only. DataBean and FilePathBean declare no serialVersionUID,
     * so their stream identity is derived from their fields. A field change there breaks reading
     * earlier bytes even though this value stays the same.
     */
    private static final long serialVersionUID = 1L;

    private boolean success;
    /**
     * Null until setData is called, and nothing ties it to success, so success can be true with
     * null data or false with data present. Readers must check data for null.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Object-typed fields accept any value, and for the outer object to serialize, each must be
     * null or Serializable. A non-serializable value in createUserId, for instance, makes
     * writeObject throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * createDatetime and lastUpdateDatetime are Object here, while FilePathBean types the same
         * names as String. Moving a value from DataBean into FilePathBean therefore needs a cast
         * or conversion, though the reverse does not.
         */
        private Object createUserId;
        private Object createDatetime;
        private Object lastUpdateUserId;
        private Object lastUpdateDatetime;
        private Object oldId;
        private String id;
        private String articleTitle;
        private String articleContent;
        /**
         * topFlag and pushPartyMasses read false until set. topFlag is independent of topStartTime
         * and topEndTime, which this class never compares with the current time.
         */
        private boolean topFlag;
        private boolean pushPartyMasses;
        private Object sortId;
        private Object cateId;
        private String cateType;
        private String gkSource;
        /**
         * ezbStatus and ezbPublishTime are strings stored as supplied; no status values or time
         * format are checked here.
         */
        private String ezbStatus;
        private String ezbPublishTime;
        private String ezbOrgId;
        private String ezbOrgCode;
        private String ezbOrgName;
        private Object topStartTime;
        private Object topEndTime;
        /**
         * Primitive int, so it reads 0 when never set and cannot be null.
         */
        private int ezbLevels;
        private Object createUserName;
        private Object showSys;
        /**
         * Attachment list, null until set. The setter keeps the caller's list, so adding to that
         * list afterwards changes what getFilePath returns.
         */
        private List<FilePathBean> filePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(Object createDatetime) {
            this.createDatetime = createDatetime;
        }

        public Object getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public Object getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(Object lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public Object getOldId() {
            return oldId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }


        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public boolean isTopFlag() {
            return topFlag;
        }

        public void setTopFlag(boolean topFlag) {
            this.topFlag = topFlag;
        }

        public boolean isPushPartyMasses() {
            return pushPartyMasses;
        }

        public void setPushPartyMasses(boolean pushPartyMasses) {
            this.pushPartyMasses = pushPartyMasses;
        }

        public Object getSortId() {
            return sortId;
        }

        public void setSortId(Object sortId) {
            this.sortId = sortId;
        }

        public Object getCateId() {
            return cateId;
        }

        public void setCateId(Object cateId) {
            this.cateId = cateId;
        }

        public String getCateType() {
            return cateType;
        }

        public void setCateType(String cateType) {
            this.cateType = cateType;
        }

        public String getGkSource() {
            return gkSource;
        }

        public void setGkSource(String gkSource) {
            this.gkSource = gkSource;
        }

        public String getEzbStatus() {
            return ezbStatus;
        }

        public void setEzbStatus(String ezbStatus) {
            this.ezbStatus = ezbStatus;
        }

        public String getEzbPublishTime() {
            return ezbPublishTime;
        }

        public void setEzbPublishTime(String ezbPublishTime) {
            this.ezbPublishTime = ezbPublishTime;
        }

        public String getEzbOrgId() {
            return ezbOrgId;
        }

        public void setEzbOrgId(String ezbOrgId) {
            this.ezbOrgId = ezbOrgId;
        }

        public String getEzbOrgCode() {
            return ezbOrgCode;
        }

        public void setEzbOrgCode(String ezbOrgCode) {
            this.ezbOrgCode = ezbOrgCode;
        }

        public String getEzbOrgName() {
            return ezbOrgName;
        }

        public void setEzbOrgName(String ezbOrgName) {
            this.ezbOrgName = ezbOrgName;
        }

        public Object getTopStartTime() {
            return topStartTime;
        }

        public void setTopStartTime(Object topStartTime) {
            this.topStartTime = topStartTime;
        }

        public Object getTopEndTime() {
            return topEndTime;
        }

        public void setTopEndTime(Object topEndTime) {
            this.topEndTime = topEndTime;
        }

        public int getEzbLevels() {
            return ezbLevels;
        }

        public void setEzbLevels(int ezbLevels) {
            this.ezbLevels = ezbLevels;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public Object getShowSys() {
            return showSys;
        }

        public void setShowSys(Object showSys) {
            this.showSys = showSys;
        }

        public List<FilePathBean> getFilePath() {
            return filePath;
        }

        public void setFilePath(List<FilePathBean> filePath) {
            this.filePath = filePath;
        }

        /**
         * Describes one attachment. All audit fields are strings here, and belongTypeId is stored
         * without any check against a DataBean id. extension is an Object that must also be
         * Serializable for the enclosing graph to serialize.
         */
        public static class FilePathBean implements Serializable {

            private String createUserId;
            private String createDatetime;
            private String lastUpdateUserId;
            private String lastUpdateDatetime;
            private String id;
            private String belongTypeId;
            private String attachmentType;
            /**
             * attachmentAddr, attachmentRelName and attachmentSuffix are independent strings;
             * nothing joins them or checks that the suffix matches the end of the name or address.
             */
            private String attachmentAddr;
            private String attachmentRelName;
            /**
             * attachmentSize is an int, so it holds values up to 2147483647. A long cast to int
             * wraps instead of failing: 3000000000 becomes -1294967296.
             */
            private int attachmentSize;
            private String attachmentSuffix;
            private Object extension;

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }

            public String getLastUpdateDatetime() {
                return lastUpdateDatetime;
            }

            public void setLastUpdateDatetime(String lastUpdateDatetime) {
                this.lastUpdateDatetime = lastUpdateDatetime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBelongTypeId() {
                return belongTypeId;
            }

            public void setBelongTypeId(String belongTypeId) {
                this.belongTypeId = belongTypeId;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public String getAttachmentAddr() {
                return attachmentAddr;
            }

            public void setAttachmentAddr(String attachmentAddr) {
                this.attachmentAddr = attachmentAddr;
            }

            public String getAttachmentRelName() {
                return attachmentRelName;
            }

            public void setAttachmentRelName(String attachmentRelName) {
                this.attachmentRelName = attachmentRelName;
            }

            public int getAttachmentSize() {
                return attachmentSize;
            }

            public void setAttachmentSize(int attachmentSize) {
                this.attachmentSize = attachmentSize;
            }

            public String getAttachmentSuffix() {
                return attachmentSuffix;
            }

            public void setAttachmentSuffix(String attachmentSuffix) {
                this.attachmentSuffix = attachmentSuffix;
            }

            /**
             * Returns the stored Object without a cast, so callers must test its type before using
             * it.
             */
            public Object getExtension() {
                return extension;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }
        }
    }

}
