/*
 * Holds one article's data with its attached files. A top-level success flag wraps one DataBean,
 * and that DataBean holds a list of FilePathBean entries. Every method only reads or writes one
 * field, so values go in through the setters and come back unchanged through the getters, with
 * nothing checked, converted or derived. All three classes are Serializable so a filled object
 * graph can be written and read as one unit. That only works if every object reachable from it is
 * also serializable, including the list held in filePath.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbSwgkArticleDetailListBean implements Serializable{

    /**
     * Only the outer class fixes its version at 1L. The two nested classes declare none, so Java
     * computes theirs from their structure, and changing their fields can change that value and
     * make objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setData is called, because no default DataBean is created, so callers chaining
     * through getData must handle that case.
     */
    private DataBean data;
    /**
     * A primitive boolean, so it reads false both when never set and when set to false, and the
     * two cases cannot be told apart here.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Holds one article's fields. Several fields are typed Object rather than a concrete type, so
     * any value is accepted and a reader must test and cast before using it; nothing in this class
     * decides what those values are.
     */
    public static class DataBean implements Serializable{

        private String articleContent;
        private String articleTitle;
        private Object cateId;
        private String cateType;
        private Object createDatetime;
        private Object createUserId;
        private Object createUserName;
        /**
         * Primitive int, so a value never set reads as 0 and null cannot be stored; no range is
         * checked here.
         */
        private int ezbLevels;
        private String ezbOrgCode;
        private String ezbOrgId;
        private String ezbOrgName;
        /**
         * Kept as a String, so no date parsing, format check or time ordering happens in this
         * class, and comparing two values compares text.
         */
        private String ezbPublishTime;
        private String ezbStatus;
        private String gkSource;
        private String id;
        private Object lastUpdateDatetime;
        private Object lastUpdateUserId;
        private Object oldId;
        /**
         * pushPartyMasses and topFlag are primitive booleans that default to false. The
         * Object-typed topStartTime and topEndTime stay null until set, and no code here ties the
         * flag to those two values.
         */
        private boolean pushPartyMasses;
        private Object showSys;
        private Object sortId;
        private Object topEndTime;
        private boolean topFlag;
        private Object topStartTime;
        /**
         * Holds a list of attachment objects, while the list bean in this package keeps filePath
         * as a plain String, so code moving data between the two must convert this field rather
         * than copy it.
         */
        private List<FilePathBean> filePath;

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public Object getCateId() {
            return cateId;
        }

        public String getCateType() {
            return cateType;
        }

        public Object getCreateDatetime() {
            return createDatetime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public int getEzbLevels() {
            return ezbLevels;
        }

        public String getEzbOrgCode() {
            return ezbOrgCode;
        }

        public String getEzbOrgId() {
            return ezbOrgId;
        }

        public String getEzbOrgName() {
            return ezbOrgName;
        }

        public String getEzbPublishTime() {
            return ezbPublishTime;
        }

        public String getEzbStatus() {
            return ezbStatus;
        }

        public String getGkSource() {
            return gkSource;
        }

        public String getId() {
            return id;
        }

        public Object getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public Object getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public Object getOldId() {
            return oldId;
        }

        public Object getShowSys() {
            return showSys;
        }

        public Object getSortId() {
            return sortId;
        }

        public Object getTopEndTime() {
            return topEndTime;
        }

        public Object getTopStartTime() {
            return topStartTime;
        }

        public boolean isPushPartyMasses() {
            return pushPartyMasses;
        }

        public boolean isTopFlag() {
            return topFlag;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setCateId(Object cateId) {
            this.cateId = cateId;
        }

        public void setCateType(String cateType) {
            this.cateType = cateType;
        }

        public void setCreateDatetime(Object createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public void setEzbLevels(int ezbLevels) {
            this.ezbLevels = ezbLevels;
        }

        public void setEzbOrgCode(String ezbOrgCode) {
            this.ezbOrgCode = ezbOrgCode;
        }

        public void setEzbOrgId(String ezbOrgId) {
            this.ezbOrgId = ezbOrgId;
        }

        public void setEzbOrgName(String ezbOrgName) {
            this.ezbOrgName = ezbOrgName;
        }

        public void setEzbPublishTime(String ezbPublishTime) {
            this.ezbPublishTime = ezbPublishTime;
        }

        public void setEzbStatus(String ezbStatus) {
            this.ezbStatus = ezbStatus;
        }

        public void setGkSource(String gkSource) {
            this.gkSource = gkSource;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastUpdateDatetime(Object lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        public void setPushPartyMasses(boolean pushPartyMasses) {
            this.pushPartyMasses = pushPartyMasses;
        }

        public void setShowSys(Object showSys) {
            this.showSys = showSys;
        }

        public void setSortId(Object sortId) {
            this.sortId = sortId;
        }

        public void setTopEndTime(Object topEndTime) {
            this.topEndTime = topEndTime;
        }

        public void setTopFlag(boolean topFlag) {
            this.topFlag = topFlag;
        }

        public void setTopStartTime(Object topStartTime) {
            this.topStartTime = topStartTime;
        }

        public List<FilePathBean> getFilePath() {
            return filePath;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list, made through
         * the caller's reference or through getFilePath, show up in this bean.
         */
        public void setFilePath(List<FilePathBean> filePath) {
            this.filePath = filePath;
        }

        /**
         * Describes one attachment. Unlike in DataBean, its createDatetime and lastUpdateDatetime
         * are Strings, and only extension is typed Object.
         */
        public static class FilePathBean implements Serializable{

            private String attachmentAddr;
            private String attachmentRelName;
            /**
             * An int, so it cannot hold values above Integer.MAX_VALUE (2147483647) and reads as 0
             * when unset; this class fixes no unit for it.
             */
            private int attachmentSize;
            private String attachmentSuffix;
            private String attachmentType;
            private String belongTypeId;
            private String createDatetime;
            private String createUserId;
            /**
             * Typed Object, so whatever was set is returned unchanged and a reader must check its
             * type before use.
             */
            private Object extension;
            private String id;
            private String lastUpdateDatetime;
            private String lastUpdateUserId;

            public String getAttachmentAddr() {
                return attachmentAddr;
            }

            public String getAttachmentRelName() {
                return attachmentRelName;
            }

            public int getAttachmentSize() {
                return attachmentSize;
            }

            public String getAttachmentSuffix() {
                return attachmentSuffix;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public String getBelongTypeId() {
                return belongTypeId;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public Object getExtension() {
                return extension;
            }

            public String getId() {
                return id;
            }

            public String getLastUpdateDatetime() {
                return lastUpdateDatetime;
            }

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setAttachmentAddr(String attachmentAddr) {
                this.attachmentAddr = attachmentAddr;
            }

            public void setAttachmentRelName(String attachmentRelName) {
                this.attachmentRelName = attachmentRelName;
            }

            public void setAttachmentSize(int attachmentSize) {
                this.attachmentSize = attachmentSize;
            }

            public void setAttachmentSuffix(String attachmentSuffix) {
                this.attachmentSuffix = attachmentSuffix;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public void setBelongTypeId(String belongTypeId) {
                this.belongTypeId = belongTypeId;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastUpdateDatetime(String lastUpdateDatetime) {
                this.lastUpdateDatetime = lastUpdateDatetime;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }
        }
    }
}
