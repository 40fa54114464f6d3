/*
 * Wraps a single list of result entries, each of which carries its own list of attachment entries,
 * forming a two-level tree of plain holders. None of these classes has logic: setters store the
 * passed reference and getters return it unchanged. Nothing is copied, sorted or validated, so
 * results and attachments keep whatever order their lists had when set. Serializing the outer bean
 * walks the whole tree, so every list and element it reaches must be serializable.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbRankBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as null rather than empty, so code that iterates getResult must handle the unset
     * case.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and nested, with no serialVersionUID of its own. The JVM-derived value therefore
     * changes whenever this class's fields change, even though the outer class fixes its own value
     * at 1.
     */
    public static class ResultBean implements Serializable {

        private String awardOrg;
        /**
         * Times are kept as strings; no parsing or format check happens here.
         */
        private String awardTime;
        private String awardType;
        private String branchId;
        private String branchName;
        private String content;
        private String createDatetime;
        private String id;
        /**
         * Declared as Object, unlike the String id beside it, so it may hold any type of value.
         * The class never reads or converts it.
         */
        private Object ids;
        private String oldId;
        private String orgCode;
        private String title;
        private String type;
        private String typeName;
        /**
         * Null until set. The getter returns this same list, so changes made through it alter this
         * entry.
         */
        private List<AttachmentParamsBean> attachmentParams;

        public List<AttachmentParamsBean> getAttachmentParams() {
            return attachmentParams;
        }

        public String getAwardOrg() {
            return awardOrg;
        }

        public String getAwardTime() {
            return awardTime;
        }

        public String getAwardType() {
            return awardType;
        }

        public String getBranchId() {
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

        public String getId() {
            return id;
        }

        public Object getIds() {
            return ids;
        }

        public String getOldId() {
            return oldId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAttachmentParams(List<AttachmentParamsBean> attachmentParams) {
            this.attachmentParams = attachmentParams;
        }

        public void setAwardOrg(String awardOrg) {
            this.awardOrg = awardOrg;
        }

        public void setAwardTime(String awardTime) {
            this.awardTime = awardTime;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public void setBranchId(String branchId) {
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public void setOldId(String oldId) {
            this.oldId = oldId;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Nested two levels deep but static at each level, so an attachment entry can exist
         * without any result or outer instance.
         */
        public static class AttachmentParamsBean implements Serializable {

            private String attachmentAddr;
            private String attachmentRelName;
            /**
             * A primitive int, so an unset size reads 0 and cannot be told apart from a size
             * explicitly set to 0. Values above Integer.MAX_VALUE cannot be held.
             */
            private int attachmentSize;
            private String attachmentSuffix;
            private String attachmentType;
            /**
             * The two Object fields accept any value, and nothing in this class inspects them.
             */
            private Object extension;
            private String id;
            private Object ids;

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

            public Object getExtension() {
                return extension;
            }

            public String getId() {
                return id;
            }

            public Object getIds() {
                return ids;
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

            public void setExtension(Object extension) {
                this.extension = extension;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIds(Object ids) {
                this.ids = ids;
            }
        }
    }
}
