/*
 * Holds one record as plain mutable fields with no behaviour beyond reading and writing them. The
 * outer object carries business keys, string time bounds, an untyped once-flag, a record id, a URL
 * and two nested payloads. AttachDataBean and SourceDataBean.DataBean declare the same class-like
 * field set, and DataBean adds graduationCondition. SourceDataBean repeats the outer business keys
 * with long time bounds and wraps a DataBean. Each method reads or writes one field, so there is
 * no call order to respect, no validation and no derived state; every value is whatever a caller
 * last passed to a setter.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure.
 * Adding, removing or retyping a field changes that number, and bytes written before the change
 * then fail to deserialize with InvalidClassException. The same holds separately for each nested
 * class. equals and hashCode are not overridden, so two instances with identical field values are
 * still unequal unless they are the same object.
 */
public class DywlxyQrfixedBean implements Serializable {

    /**
     * Starts as null and stays null until setAttachData is called, so readers must null-check
     * before walking into the nested fields.
     */
    private AttachDataBean attachData;
    private String businessType;
    private String businessSysKey;
    private String businessId;
    /**
     * Held as a String here, while SourceDataBean.beginTime with the same name is a long. Moving a
     * value between them needs an explicit parse or format, and the two are never kept in step by
     * this code.
     */
    private String beginTime;
    private String endTime;
    /**
     * Typed as Object, so it accepts any value, including null. Nothing here constrains what kind
     * of object lands in it.
     */
    private Object isOnce;
    private String recordId;
    /**
     * Independent of attachData. Setting one never fills or checks the other, and both may be null
     * at once.
     */
    private SourceDataBean sourceData;
    private String url;

    /**
     * Returns the stored instance itself rather than a copy, so changes made through the returned
     * object are seen by every other holder of this bean.
     */
    public AttachDataBean getAttachData() {
        return attachData;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. Passing null clears the
     * payload.
     */
    public void setAttachData(AttachDataBean attachData) {
        this.attachData = attachData;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * The outer businessSysKey, businessType and businessId are separate from the same-named
     * fields in SourceDataBean. Writing one set leaves the other unchanged.
     */
    public String getBusinessSysKey() {
        return businessSysKey;
    }

    public void setBusinessSysKey(String businessSysKey) {
        this.businessSysKey = businessSysKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Callers must check the runtime type before casting. For example, if a Boolean was stored,
     * casting the result to String throws ClassCastException. An instanceof test, or handling
     * several types, avoids that.
     */
    public Object getIsOnce() {
        return isOnce;
    }

    /**
     * Any object is accepted. Because the field is not primitive, null is a distinct value that
     * callers may need to treat separately from false or zero.
     */
    public void setIsOnce(Object isOnce) {
        this.isOnce = isOnce;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public SourceDataBean getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceDataBean sourceData) {
        this.sourceData = sourceData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested class, so an instance holds no hidden reference to an outer DywlxyQrfixedBean
     * and can be created and serialized on its own. It shares no type with SourceDataBean.DataBean
     * even though the fields match, so moving data between them means copying field by field.
     */
    public static class AttachDataBean implements Serializable {

        private String id;
        private String planName;
        private String unifiedExamId;
        private String className;
        private String examStatus;
        private String startDate;
        private String endDate;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real count
         * of zero.
         */
        private int onlinePersonNum;
        private int electiveNum;
        /**
         * This is a String while compulsoryHours is a double. Summing the two hour values, for
         * example "2" and 1.5, first needs electiveHours parsed. Parsing throws
         * NumberFormatException on null or non-numeric text.
         */
        private String electiveHours;
        private int compulsoryNum;
        /**
         * Binary floating point, so decimal sums can drift. For example, 0.1 + 0.2 yields
         * 0.30000000000000004, not 0.3. Compare with a tolerance, or convert to BigDecimal, when
         * exact hours matter.
         */
        private double compulsoryHours;
        private String classStatusEnum;
        /**
         * Primitive int defaulting to 0. Any meaning of particular numbers is not defined by this
         * class.
         */
        private int template;
        private String keepRecordDate;
        private String orgId;
        private String orgCode;
        private String parentOrgCode;
        private String createDatetime;
        private String lastUpdateDatetime;
        private String lastUpdateUserId;
        private String createUserId;
        private String orgName;
        private String examineDate;
        private String trainingMode;
        private String studentRange;
        private String publishFlag;
        private String coverType;
        /**
         * qtCodeUrl and qrcodeUrl further down are two unrelated fields. Setting one never fills
         * the other.
         */
        private String qtCodeUrl;
        private String hostList;
        private int userNum;
        /**
         * This and every boolean field below default to false, so a flag that was never set looks
         * the same as one explicitly set to false.
         */
        private boolean canSyncMember;
        private boolean canCreateIm;
        /**
         * The field name already starts with "is", and the accessor pair is isIsDisbandIm and
         * setIsDisbandIm. Under JavaBeans naming, the boolean getter's "is" prefix is stripped, so
         * the bean property comes out as "isDisbandIm", matching the field. Renaming either the
         * field or the accessors breaks that match for anything that binds by property name.
         */
        private boolean isDisbandIm;
        private boolean isClassRun;
        private boolean isCreateIm;
        private boolean isDelMaterial;
        private boolean isMemberSync;
        private boolean isClassExam;
        private boolean isRegistrationCode;
        private boolean isHotClass;
        private boolean isSelected;
        private boolean isOnlineExam;
        private boolean isOfflineCommit;
        private boolean isClassExamSucceed;
        private boolean isKeepRecord;
        private String screenPath;
        /**
         * Boolean with the plain accessor isDel, so its JavaBeans property name is "del". That
         * differs from the "isXxx" property names of the flags above.
         */
        private boolean del;
        private String classType;
        private String qrcodeUrl;
        private String qrcodeId;
        /**
         * Null until set. The getter and setter hand the same list reference back and forth. Java
         * serialization of this bean succeeds only if the concrete list object and its elements
         * are serializable.
         */
        private List<String> trainingSubjectEnums;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getUnifiedExamId() {
            return unifiedExamId;
        }

        public void setUnifiedExamId(String unifiedExamId) {
            this.unifiedExamId = unifiedExamId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getOnlinePersonNum() {
            return onlinePersonNum;
        }

        public void setOnlinePersonNum(int onlinePersonNum) {
            this.onlinePersonNum = onlinePersonNum;
        }

        public int getElectiveNum() {
            return electiveNum;
        }

        public void setElectiveNum(int electiveNum) {
            this.electiveNum = electiveNum;
        }

        public String getElectiveHours() {
            return electiveHours;
        }

        public void setElectiveHours(String electiveHours) {
            this.electiveHours = electiveHours;
        }

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public String getClassStatusEnum() {
            return classStatusEnum;
        }

        public void setClassStatusEnum(String classStatusEnum) {
            this.classStatusEnum = classStatusEnum;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getKeepRecordDate() {
            return keepRecordDate;
        }

        public void setKeepRecordDate(String keepRecordDate) {
            this.keepRecordDate = keepRecordDate;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getParentOrgCode() {
            return parentOrgCode;
        }

        public void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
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

        public String getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(String lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(String examineDate) {
            this.examineDate = examineDate;
        }

        public String getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(String trainingMode) {
            this.trainingMode = trainingMode;
        }

        public String getStudentRange() {
            return studentRange;
        }

        public void setStudentRange(String studentRange) {
            this.studentRange = studentRange;
        }

        public String getPublishFlag() {
            return publishFlag;
        }

        public void setPublishFlag(String publishFlag) {
            this.publishFlag = publishFlag;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public String getQtCodeUrl() {
            return qtCodeUrl;
        }

        public void setQtCodeUrl(String qtCodeUrl) {
            this.qtCodeUrl = qtCodeUrl;
        }

        public String getHostList() {
            return hostList;
        }

        public void setHostList(String hostList) {
            this.hostList = hostList;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        /**
         * Property name under JavaBeans is "canSyncMember", because the "is" prefix is dropped
         * from the getter name.
         */
        public boolean isCanSyncMember() {
            return canSyncMember;
        }

        public void setCanSyncMember(boolean canSyncMember) {
            this.canSyncMember = canSyncMember;
        }

        public boolean isCanCreateIm() {
            return canCreateIm;
        }

        public void setCanCreateIm(boolean canCreateIm) {
            this.canCreateIm = canCreateIm;
        }

        /**
         * Returns the raw field. The doubled "is" keeps the derived property name equal to the
         * field name isDisbandIm.
         */
        public boolean isIsDisbandIm() {
            return isDisbandIm;
        }

        public void setIsDisbandIm(boolean isDisbandIm) {
            this.isDisbandIm = isDisbandIm;
        }

        public boolean isIsClassRun() {
            return isClassRun;
        }

        public void setIsClassRun(boolean isClassRun) {
            this.isClassRun = isClassRun;
        }

        public boolean isIsCreateIm() {
            return isCreateIm;
        }

        public void setIsCreateIm(boolean isCreateIm) {
            this.isCreateIm = isCreateIm;
        }

        public boolean isIsDelMaterial() {
            return isDelMaterial;
        }

        public void setIsDelMaterial(boolean isDelMaterial) {
            this.isDelMaterial = isDelMaterial;
        }

        public boolean isIsMemberSync() {
            return isMemberSync;
        }

        public void setIsMemberSync(boolean isMemberSync) {
            this.isMemberSync = isMemberSync;
        }

        public boolean isIsClassExam() {
            return isClassExam;
        }

        public void setIsClassExam(boolean isClassExam) {
            this.isClassExam = isClassExam;
        }

        public boolean isIsRegistrationCode() {
            return isRegistrationCode;
        }

        public void setIsRegistrationCode(boolean isRegistrationCode) {
            this.isRegistrationCode = isRegistrationCode;
        }

        public boolean isIsHotClass() {
            return isHotClass;
        }

        public void setIsHotClass(boolean isHotClass) {
            this.isHotClass = isHotClass;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isIsOnlineExam() {
            return isOnlineExam;
        }

        public void setIsOnlineExam(boolean isOnlineExam) {
            this.isOnlineExam = isOnlineExam;
        }

        public boolean isIsOfflineCommit() {
            return isOfflineCommit;
        }

        public void setIsOfflineCommit(boolean isOfflineCommit) {
            this.isOfflineCommit = isOfflineCommit;
        }

        public boolean isIsClassExamSucceed() {
            return isClassExamSucceed;
        }

        public void setIsClassExamSucceed(boolean isClassExamSucceed) {
            this.isClassExamSucceed = isClassExamSucceed;
        }

        public boolean isIsKeepRecord() {
            return isKeepRecord;
        }

        public void setIsKeepRecord(boolean isKeepRecord) {
            this.isKeepRecord = isKeepRecord;
        }

        public String getScreenPath() {
            return screenPath;
        }

        public void setScreenPath(String screenPath) {
            this.screenPath = screenPath;
        }

        /**
         * Reads the del flag directly. Nothing in this class acts on it, such as by hiding or
         * filtering the record.
         */
        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(String qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        /**
         * Returns the live list, not a copy, so adding or removing elements through the result
         * changes this bean's state. The result is null if nothing was set.
         */
        public List<String> getTrainingSubjectEnums() {
            return trainingSubjectEnums;
        }

        /**
         * Keeps the caller's list instance. Later changes the caller makes to that list show up
         * here, and a null argument clears the field.
         */
        public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
            this.trainingSubjectEnums = trainingSubjectEnums;
        }
    }

    /**
     * Static nested holder for a second copy of the business keys plus a DataBean payload. Its
     * beginTime and endTime are primitive longs rather than the Strings used on the outer bean.
     */
    public static class SourceDataBean implements Serializable {

        /**
         * Same names as the outer bean's business fields but separate storage. Keeping the two
         * sets consistent is up to whoever fills them.
         */
        private String businessId;
        private String businessSysKey;
        private String businessType;
        private DataBean data;
        /**
         * Primitive long, so it reads 0 when unset. The code gives no unit or epoch, and does not
         * check that beginTime is at most endTime.
         */
        private long beginTime;
        private long endTime;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public void setBusinessSysKey(String businessSysKey) {
            this.businessSysKey = businessSysKey;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        /**
         * Returns the stored DataBean reference or null. Mutations through it affect this
         * SourceDataBean.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public long getBeginTime() {
            return beginTime;
        }

        /**
         * Accepts any long, including negatives and values after endTime, without complaint.
         */
        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * No relation to beginTime is enforced. For example, setting endTime to 5 after beginTime
         * is 10 is kept as given.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Static nested inside SourceDataBean, so it needs no enclosing instance and is
         * serializable on its own. Its fields match AttachDataBean plus one extra,
         * graduationCondition. There is no shared supertype, so code handling both must treat them
         * as distinct classes.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String planName;
            private String unifiedExamId;
            private String className;
            private String examStatus;
            private String startDate;
            private String endDate;
            /**
             * Primitive int defaulting to 0, like the other counts in this class, so absence
             * cannot be told apart from zero.
             */
            private int onlinePersonNum;
            private int electiveNum;
            /**
             * String hours next to the double compulsoryHours below, which is the same split as in
             * AttachDataBean. Arithmetic across the two needs a parse step first.
             */
            private String electiveHours;
            private int compulsoryNum;
            /**
             * double, so decimal hour values carry the usual binary rounding. For example, 0.1 +
             * 0.2 does not equal 0.3 exactly.
             */
            private double compulsoryHours;
            private String classStatusEnum;
            private int template;
            private String keepRecordDate;
            private String orgId;
            private String orgCode;
            private String parentOrgCode;
            private String createDatetime;
            private String lastUpdateDatetime;
            private String lastUpdateUserId;
            private String createUserId;
            private String orgName;
            private String examineDate;
            private String trainingMode;
            private String studentRange;
            /**
             * The one field present here and absent from AttachDataBean. Copying a DataBean into
             * an AttachDataBean drops this value, and copying the other way leaves it null.
             */
            private String graduationCondition;
            private String publishFlag;
            private String coverType;
            /**
             * Independent of qrcodeUrl declared later. The two are never synchronised by this
             * class.
             */
            private String qtCodeUrl;
            private String hostList;
            private int userNum;
            /**
             * This and every boolean below default to false until set.
             */
            private boolean canSyncMember;
            private boolean canCreateIm;
            /**
             * With the getter isIsDisbandIm, the JavaBeans property name is "isDisbandIm", the
             * same as the field. The other "is"-prefixed flags follow the same rule.
             */
            private boolean isDisbandIm;
            private boolean isClassRun;
            private boolean isCreateIm;
            private boolean isDelMaterial;
            private boolean isMemberSync;
            private boolean isClassExam;
            private boolean isRegistrationCode;
            private boolean isHotClass;
            private boolean isSelected;
            private boolean isOnlineExam;
            private boolean isOfflineCommit;
            private boolean isClassExamSucceed;
            private boolean isKeepRecord;
            private String screenPath;
            /**
             * The accessor is isDel, so the bean property is "del".
             */
            private boolean del;
            private String classType;
            private String qrcodeUrl;
            private String qrcodeId;
            /**
             * Holds the reference the caller supplies. It is null by default and serializes only
             * if the concrete list and its elements are serializable.
             */
            private List<String> trainingSubjectEnums;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getUnifiedExamId() {
                return unifiedExamId;
            }

            public void setUnifiedExamId(String unifiedExamId) {
                this.unifiedExamId = unifiedExamId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getExamStatus() {
                return examStatus;
            }

            public void setExamStatus(String examStatus) {
                this.examStatus = examStatus;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getOnlinePersonNum() {
                return onlinePersonNum;
            }

            public void setOnlinePersonNum(int onlinePersonNum) {
                this.onlinePersonNum = onlinePersonNum;
            }

            public int getElectiveNum() {
                return electiveNum;
            }

            public void setElectiveNum(int electiveNum) {
                this.electiveNum = electiveNum;
            }

            public String getElectiveHours() {
                return electiveHours;
            }

            public void setElectiveHours(String electiveHours) {
                this.electiveHours = electiveHours;
            }

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public String getClassStatusEnum() {
                return classStatusEnum;
            }

            public void setClassStatusEnum(String classStatusEnum) {
                this.classStatusEnum = classStatusEnum;
            }

            public int getTemplate() {
                return template;
            }

            public void setTemplate(int template) {
                this.template = template;
            }

            public String getKeepRecordDate() {
                return keepRecordDate;
            }

            public void setKeepRecordDate(String keepRecordDate) {
                this.keepRecordDate = keepRecordDate;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getParentOrgCode() {
                return parentOrgCode;
            }

            public void setParentOrgCode(String parentOrgCode) {
                this.parentOrgCode = parentOrgCode;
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

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public String getTrainingMode() {
                return trainingMode;
            }

            public void setTrainingMode(String trainingMode) {
                this.trainingMode = trainingMode;
            }

            public String getStudentRange() {
                return studentRange;
            }

            public void setStudentRange(String studentRange) {
                this.studentRange = studentRange;
            }

            /**
             * Returns the extra field unique to this nested type, or null if never set.
             */
            public String getGraduationCondition() {
                return graduationCondition;
            }

            /**
             * Stores the value as is, with no trimming or null check.
             */
            public void setGraduationCondition(String graduationCondition) {
                this.graduationCondition = graduationCondition;
            }

            public String getPublishFlag() {
                return publishFlag;
            }

            public void setPublishFlag(String publishFlag) {
                this.publishFlag = publishFlag;
            }

            public String getCoverType() {
                return coverType;
            }

            public void setCoverType(String coverType) {
                this.coverType = coverType;
            }

            public String getQtCodeUrl() {
                return qtCodeUrl;
            }

            public void setQtCodeUrl(String qtCodeUrl) {
                this.qtCodeUrl = qtCodeUrl;
            }

            public String getHostList() {
                return hostList;
            }

            public void setHostList(String hostList) {
                this.hostList = hostList;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            /**
             * The getter isCanSyncMember yields the JavaBeans property "canSyncMember".
             */
            public boolean isCanSyncMember() {
                return canSyncMember;
            }

            public void setCanSyncMember(boolean canSyncMember) {
                this.canSyncMember = canSyncMember;
            }

            public boolean isCanCreateIm() {
                return canCreateIm;
            }

            public void setCanCreateIm(boolean canCreateIm) {
                this.canCreateIm = canCreateIm;
            }

            /**
             * The doubled "is" makes the property name "isDisbandIm", so renaming the field
             * without the accessors, or the reverse, makes the names diverge.
             */
            public boolean isIsDisbandIm() {
                return isDisbandIm;
            }

            public void setIsDisbandIm(boolean isDisbandIm) {
                this.isDisbandIm = isDisbandIm;
            }

            public boolean isIsClassRun() {
                return isClassRun;
            }

            public void setIsClassRun(boolean isClassRun) {
                this.isClassRun = isClassRun;
            }

            public boolean isIsCreateIm() {
                return isCreateIm;
            }

            public void setIsCreateIm(boolean isCreateIm) {
                this.isCreateIm = isCreateIm;
            }

            public boolean isIsDelMaterial() {
                return isDelMaterial;
            }

            public void setIsDelMaterial(boolean isDelMaterial) {
                this.isDelMaterial = isDelMaterial;
            }

            public boolean isIsMemberSync() {
                return isMemberSync;
            }

            public void setIsMemberSync(boolean isMemberSync) {
                this.isMemberSync = isMemberSync;
            }

            public boolean isIsClassExam() {
                return isClassExam;
            }

            public void setIsClassExam(boolean isClassExam) {
                this.isClassExam = isClassExam;
            }

            public boolean isIsRegistrationCode() {
                return isRegistrationCode;
            }

            public void setIsRegistrationCode(boolean isRegistrationCode) {
                this.isRegistrationCode = isRegistrationCode;
            }

            public boolean isIsHotClass() {
                return isHotClass;
            }

            public void setIsHotClass(boolean isHotClass) {
                this.isHotClass = isHotClass;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isIsOnlineExam() {
                return isOnlineExam;
            }

            public void setIsOnlineExam(boolean isOnlineExam) {
                this.isOnlineExam = isOnlineExam;
            }

            public boolean isIsOfflineCommit() {
                return isOfflineCommit;
            }

            public void setIsOfflineCommit(boolean isOfflineCommit) {
                this.isOfflineCommit = isOfflineCommit;
            }

            public boolean isIsClassExamSucceed() {
                return isClassExamSucceed;
            }

            public void setIsClassExamSucceed(boolean isClassExamSucceed) {
                this.isClassExamSucceed = isClassExamSucceed;
            }

            public boolean isIsKeepRecord() {
                return isKeepRecord;
            }

            public void setIsKeepRecord(boolean isKeepRecord) {
                this.isKeepRecord = isKeepRecord;
            }

            public String getScreenPath() {
                return screenPath;
            }

            public void setScreenPath(String screenPath) {
                this.screenPath = screenPath;
            }

            /**
             * Plain getter for the del flag. No logic in this class reacts to its value.
             */
            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }

            /**
             * Returns the stored id string or null. Nothing links it to qrcodeUrl.
             */
            public String getQrcodeId() {
                return qrcodeId;
            }

            public void setQrcodeId(String qrcodeId) {
                this.qrcodeId = qrcodeId;
            }

            /**
             * Returns the same list instance the bean holds, so edits by the caller change this
             * DataBean.
             */
            public List<String> getTrainingSubjectEnums() {
                return trainingSubjectEnums;
            }

            /**
             * Keeps the caller's list without copying. Sharing one list between this DataBean and
             * an AttachDataBean makes an edit through either one visible in both.
             */
            public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
                this.trainingSubjectEnums = trainingSubjectEnums;
            }
        }
    }
}
