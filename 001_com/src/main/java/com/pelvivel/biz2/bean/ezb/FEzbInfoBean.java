/*
 * Holds one branch record: identifiers, an open status, timestamps, a member count, introduction
 * text and two lists of attachment beans. FEzbBasicInfoBean wraps this class in its BranchInfoBean
 * and reuses the nested AttachmentFaceParamsBean and AttachmentParamsBean for its own attachment
 * lists, so changing these types changes that bean too. Accessors store and return values as
 * given, with no validation or parsing, and lists are not copied.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbInfoBean implements Serializable {

    /**
     * Kept at 1; changing it breaks reading back instances that were serialized before the change.
     */
    private static final long serialVersionUID = 1L;


    /**
     * branchId, oldId, orgCode, id and imId are separate String fields; the bean does not link or
     * check any of them against another.
     */
    private String branchId;
    private String oldId;
    /**
     * A primitive boolean, so an unset openStatus reads false, the same as an explicit false.
     */
    private boolean openStatus;
    private String orgCode;
    /**
     * openTime, createDatetime and lastUpdateDatetime are kept as Strings; nothing here parses
     * them, so their format depends on whoever sets them.
     */
    private String openTime;
    /**
     * An int defaulting to 0, while FEzbBasicInfoBean carries its own personNum as a String.
     */
    private int personNum;
    private String createUserId;
    private String id;
    private String createDatetime;
    /**
     * Typed Object, unlike the other time fields, so it may hold any value and must be
     * type-checked before a cast.
     */
    private Object transitionTime;
    private String type;
    private String imId;
    private String lastUpdateUserId;
    private String lastUpdateDatetime;
    private String branchIntroduce;
    private String branchName;
    /**
     * Both attachment lists are null until set, and their getters return the stored list itself,
     * so callers should null-check and expect their edits to affect this bean.
     */
    private List<AttachmentFaceParamsBean> attachmentFaceParams;
    private List<AttachmentParamsBean> attachmentParams;

    public String getBranchId() {
        return branchId;
    }

    public String getOldId() {
        return oldId;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getPersonNum() {
        return personNum;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getId() {
        return id;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Object getTransitionTime() {
        return transitionTime;
    }

    public String getType() {
        return type;
    }

    public String getImId() {
        return imId;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public String getLastUpdateDatetime() {
        return lastUpdateDatetime;
    }

    public String getBranchIntroduce() {
        return branchIntroduce;
    }

    public String getBranchName() {
        return branchName;
    }

    public List<AttachmentFaceParamsBean> getAttachmentFaceParams() {
        return attachmentFaceParams;
    }

    public List<AttachmentParamsBean> getAttachmentParams() {
        return attachmentParams;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setTransitionTime(Object transitionTime) {
        this.transitionTime = transitionTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setLastUpdateDatetime(String lastUpdateDatetime) {
        this.lastUpdateDatetime = lastUpdateDatetime;
    }

    public void setBranchIntroduce(String branchIntroduce) {
        this.branchIntroduce = branchIntroduce;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setAttachmentFaceParams(List<AttachmentFaceParamsBean> attachmentFaceParams) {
        this.attachmentFaceParams = attachmentFaceParams;
    }

    public void setAttachmentParams(List<AttachmentParamsBean> attachmentParams) {
        this.attachmentParams = attachmentParams;
    }

    /**
     * Implements Serializable so attachment entries serialize with the outer bean; the Object
     * fields ids and extension must hold serializable values, or serialization throws
     * NotSerializableException.
     */
    public static class AttachmentFaceParamsBean implements Serializable {



        private String attachmentAddr;
        private String attachmentSuffix;
        private Object ids;
        private String id;
        private String attachmentType;
        private String attachmentRelName;
        private Object extension;
        /**
         * An int here, while FEzbNoticeListBean.FilePath keeps attachmentSize as a String, so
         * copying between them needs a conversion.
         */
        private int attachmentSize;

        public String getAttachmentAddr() {
            return attachmentAddr;
        }

        public String getAttachmentSuffix() {
            return attachmentSuffix;
        }

        public Object getIds() {
            return ids;
        }

        public String getId() {
            return id;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public String getAttachmentRelName() {
            return attachmentRelName;
        }

        public Object getExtension() {
            return extension;
        }

        public int getAttachmentSize() {
            return attachmentSize;
        }

        public void setAttachmentAddr(String attachmentAddr) {
            this.attachmentAddr = attachmentAddr;
        }

        public void setAttachmentSuffix(String attachmentSuffix) {
            this.attachmentSuffix = attachmentSuffix;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public void setAttachmentRelName(String attachmentRelName) {
            this.attachmentRelName = attachmentRelName;
        }

        public void setExtension(Object extension) {
            this.extension = extension;
        }

        public void setAttachmentSize(int attachmentSize) {
            this.attachmentSize = attachmentSize;
        }
    }

    /**
     * Has the same fields as AttachmentFaceParamsBean, except that extension is a String here and
     * createDatetime is an extra field.
     */
    public static class AttachmentParamsBean implements Serializable {


        /**
         * createDatetime is public and has no getter or setter, so code that needs it must read
         * and write the field directly.
         */
        public String createDatetime;
        private String attachmentAddr;
        private String attachmentSuffix;
        private Object ids;
        private String id;
        private String attachmentType;
        private String attachmentRelName;
        /**
         * A String here, whereas AttachmentFaceParamsBean types extension as Object, so values
         * cannot move between the two classes without a type check.
         */
        private String extension;
        private int attachmentSize;

        public String getAttachmentAddr() {
            return attachmentAddr;
        }

        public String getAttachmentSuffix() {
            return attachmentSuffix;
        }

        public Object getIds() {
            return ids;
        }

        public String getId() {
            return id;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public String getAttachmentRelName() {
            return attachmentRelName;
        }

        public String getExtension() {
            return extension;
        }

        public int getAttachmentSize() {
            return attachmentSize;
        }

        public void setAttachmentAddr(String attachmentAddr) {
            this.attachmentAddr = attachmentAddr;
        }

        public void setAttachmentSuffix(String attachmentSuffix) {
            this.attachmentSuffix = attachmentSuffix;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public void setAttachmentRelName(String attachmentRelName) {
            this.attachmentRelName = attachmentRelName;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setAttachmentSize(int attachmentSize) {
            this.attachmentSize = attachmentSize;
        }

    }
}
