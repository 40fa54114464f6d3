/*
 * Holds one page of a paged listing whose entries each carry a list of file entries, so the data
 * forms a three-level tree of page, entry and file. The paging counters are ints and the success
 * flag is a boolean, so unset values read 0 and false, while every reference field reads null.
 * These classes only store and return values. No setter validates or copies anything, no entry is
 * linked to another, and getters hand back the same list objects the setters received. Serializing
 * the page walks every entry and file, and all of them are declared Serializable.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbShareListBean implements Serializable {
    /**
     * The version is fixed at 1 for the outer class only; the nested classes below rely on
     * JVM-derived values.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each counter is a separate field. The code never works out totalpages from totalelements and
     * pagesize, and never checks pagerealsize against the list's size.
     */
    private int pagenum;
    private int pagerealsize;
    private int pagesize;
    private boolean success;
    private int totalelements;
    private int totalpages;
    /**
     * Null until set. The getter returns the stored list itself, so a caller that edits it edits
     * the page.
     */
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPagerealsize() {
        return pagerealsize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalelements() {
        return totalelements;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPagerealsize(int pagerealsize) {
        this.pagerealsize = pagerealsize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalelements(int totalelements) {
        this.totalelements = totalelements;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * A static nested class, so entries can be created and serialized without an outer page
     * instance.
     */
    public static class DatalistBean implements Serializable {

        /**
         * Several fields here are Object rather than String, so they accept any value, including
         * numbers or null. Code that needs text must check the type before casting, or call
         * toString only on a non-null value.
         */
        private Object branchId;
        private String branchName;
        private String content;
        private String createDatetime;
        private Object createUserId;
        private String id;
        /**
         * These boolean names start with is, and their accessors are isIsPrivate and setIsPrivate.
         * Under JavaBeans naming this yields properties named isPrivate and isRecommend, so tools
         * that map by bean property see those names.
         */
        private boolean isPrivate;
        /**
         * A primitive boolean, so an entry never given a value reads false.
         */
        private boolean isRecommend;
        private Object lastUpdateDatetime;
        private Object lastUpdateUserId;
        private Object orgCode;
        private Object personnelHash;
        private Object personnelId;
        /**
         * This String field sits next to the Object-typed personnelHash. They are separate fields,
         * and nothing here keeps them in step.
         */
        private String personnelIdCardHash;
        private String personnelName;
        private String personnelPicture;
        private String title;
        /**
         * One list of file entries per item. It is null until set, and the getter returns that
         * same list, so edits through it change this entry.
         */
        private List<FilePathBean> filePath;

        public Object getBranchId() {
            return branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public List<FilePathBean> getFilePath() {
            return filePath;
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

        public Object getOrgCode() {
            return orgCode;
        }

        public Object getPersonnelHash() {
            return personnelHash;
        }

        public Object getPersonnelId() {
            return personnelId;
        }

        public String getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public String getPersonnelPicture() {
            return personnelPicture;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The getter prefix is plus the field name gives the doubled form. Renaming either the
         * field or the accessor changes the bean property name that introspection reports.
         */
        public boolean isIsPrivate() {
            return isPrivate;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setBranchId(Object branchId) {
            this.branchId = branchId;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setFilePath(List<FilePathBean> filePath) {
            this.filePath = filePath;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the flag only; no other field is updated with it.
         */
        public void setIsPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setLastUpdateDatetime(Object lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public void setPersonnelHash(Object personnelHash) {
            this.personnelHash = personnelHash;
        }

        public void setPersonnelId(Object personnelId) {
            this.personnelId = personnelId;
        }

        public void setPersonnelIdCardHash(String personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public void setPersonnelPicture(String personnelPicture) {
            this.personnelPicture = personnelPicture;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Holds its own creation and update fields as strings, while the enclosing entry types its
         * update fields and creator id as Object. Neither level reads or converts the other's
         * values.
         */
        public static class FilePathBean implements Serializable {

            private String attachmentAddr;
            private String attachmentRelName;
            /**
             * A primitive int, so an unset size reads 0 and cannot be told apart from a size
             * explicitly set to 0. Sizes above Integer.MAX_VALUE do not fit.
             */
            private int attachmentSize;
            private String attachmentSuffix;
            private String attachmentType;
            private String belongTypeId;
            private String createDatetime;
            private String createUserId;
            /**
             * Typed as Object and never inspected, so whatever value is set passes through
             * unchanged.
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

            /**
             * Accepts any int, negative values included; no range check is made.
             */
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

            /**
             * Stores any object, null included, without conversion.
             */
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
