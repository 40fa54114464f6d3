/*
 * Wraps one study-resource record in a success flag, with the record carrying its title,
 * publishing and audit fields and a list of attached files. Each class here is a plain
 * Serializable holder: setters store what they are given, getters return the same reference, and
 * no field is checked, parsed or derived from another. A caller reads down from the outer object
 * to data and then to each entry of filePath, and a null is possible at each step.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class EzbStudyResourceDetailListBean implements Serializable {
    /**
     * A fixed version number lets instances written before a compatible change, such as an added
     * field, still deserialize; changing it makes every earlier serialized copy unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false, so an object never filled in reads as a failure.
     */
    private boolean success;
    /**
     * Null until set; check it before chains such as getData().getFilePath(), which throw
     * NullPointerException otherwise.
     */
    private DataBean data;

    /**
     * Follows the boolean is-prefix bean convention, so tools reading bean properties see a
     * property named success.
     */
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
     * Declares no serialVersionUID of its own, so the runtime computes one from this class shape;
     * that value shifts whenever its fields change, unlike the outer class's fixed one.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String introduction;
        /**
         * Timestamps here and in createDatetime and lastUpdateDatetime are plain strings; no
         * format is imposed and nothing in this class compares or sorts by time.
         */
        private String publishTime;
        private String publishStatus;
        private String createUserId;
        private String createUserName;
        private String lastUpdateUserId;
        private String lastUpdateDatetime;
        private String orgCode;
        /**
         * These three are typed Object, so whatever is stored comes back uncast; callers must
         * check the runtime type, and serializing needs that value to be Serializable.
         */
        private Object oldId;
        private Object personnelHash;
        private Object personnelIdCardHash;
        private String branchName;
        private String branchId;
        private String createDatetime;
        /**
         * Null until set, so iterate only after a null check; an empty list simply yields no
         * entries.
         */
        private List<FilePathBean> filePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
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

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public Object getOldId() {
            return oldId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        public Object getPersonnelHash() {
            return personnelHash;
        }

        public void setPersonnelHash(Object personnelHash) {
            this.personnelHash = personnelHash;
        }

        public Object getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public void setPersonnelIdCardHash(Object personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * record.
         */
        public List<FilePathBean> getFilePath() {
            return filePath;
        }

        public void setFilePath(List<FilePathBean> filePath) {
            this.filePath = filePath;
        }

        /**
         * One attached file's fields, each kept exactly as set, with no check that suffix, type
         * and name agree.
         */
        public static class FilePathBean implements Serializable {

            private String id;
            private String attachmentRelName;
            /**
             * An int, so it holds at most 2,147,483,647; a larger size cannot be stored, and an
             * unset size reads as 0.
             */
            private int attachmentSize;
            private String attachmentAddr;
            private String attachmentType;
            private String belongTypeId;
            /**
             * Typed Object like the personnel fields above, so its runtime type must be checked
             * before use.
             */
            private Object extension;
            private String attachmentSuffix;
            /**
             * Repeats the audit fields of the outer record at file level; nothing copies values
             * between the two.
             */
            private String createDatetime;
            private String lastUpdateDatetime;
            private String createUserId;
            private String lastUpdateUserId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getAttachmentAddr() {
                return attachmentAddr;
            }

            public void setAttachmentAddr(String attachmentAddr) {
                this.attachmentAddr = attachmentAddr;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public String getBelongTypeId() {
                return belongTypeId;
            }

            public void setBelongTypeId(String belongTypeId) {
                this.belongTypeId = belongTypeId;
            }

            public Object getExtension() {
                return extension;
            }

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public String getAttachmentSuffix() {
                return attachmentSuffix;
            }

            public void setAttachmentSuffix(String attachmentSuffix) {
                this.attachmentSuffix = attachmentSuffix;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getLastUpdateDatetime() {
                return lastUpdateDatetime;
            }

            public void setLastUpdateDatetime(String lastUpdateDatetime) {
                this.lastUpdateDatetime = lastUpdateDatetime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }
        }
    }
}
