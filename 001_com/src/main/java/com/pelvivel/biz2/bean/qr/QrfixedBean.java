/*
 * Holds a mutable, serializable record with no logic beyond storing and returning values. The
 * outer type keeps top-level strings, an untyped isOnce value and references to one AttachDataBean
 * and one SourceDataBean. SourceDataBean holds its own business fields, begin and end times as
 * long values, and one DataBean. AttachDataBean and DataBean declare the same fields yet are
 * unrelated types, and nothing here copies one into the other. Every setter only assigns and every
 * getter returns the stored value, so no call order is required and unset fields stay null, false
 * or zero.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default until a setter runs. No serialVersionUID is declared either, so serialization uses
 * an identifier computed from the class's shape. Adding, removing or retyping a field changes that
 * identifier and stops older serialized instances from being read back.
 */
public class QrfixedBean implements Serializable {

    /**
     * Null until setAttachData is called. Because AttachDataBean also implements Serializable, a
     * non-null value is written out together with this bean; if it were not Serializable, writing
     * this bean would fail with NotSerializableException.
     */
    private AttachDataBean attachData;
    /**
     * Kept as a String here, while SourceDataBean keeps its own beginTime as a long. No code
     * converts between the two, so they can hold different values or formats; endTime has the same
     * split.
     */
    private String beginTime;
    /**
     * businessId, businessSysKey and businessType are repeated inside SourceDataBean as separate
     * fields; setting one copy leaves the other unchanged.
     */
    private String businessId;
    private String businessSysKey;
    private String businessType;
    private String endTime;
    /**
     * Typed as Object, so it accepts any value, including null. Readers must test the runtime type
     * before casting; for example, if a Boolean was stored, casting the result of getIsOnce to
     * String throws ClassCastException. For serialization the stored object itself must be
     * Serializable.
     */
    private Object isOnce;
    private String recordId;
    private SourceDataBean sourceData;
    /**
     * Stored as given; no format or emptiness check is made.
     */
    private String url;

    /**
     * Returns the same nested instance that is held here, not a copy, so changes made through the
     * returned object are visible from this bean.
     */
    public AttachDataBean getAttachData() {
        return attachData;
    }

    /**
     * Stores the reference without copying or null checks; passing null clears the nested data.
     */
    public void setAttachData(AttachDataBean attachData) {
        this.attachData = attachData;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * No validation is done; an empty string or null is stored as given.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored object untouched; callers cast it to the type they expect and must handle
     * null.
     */
    public Object getIsOnce() {
        return isOnce;
    }

    /**
     * Accepts any object or null; no type check is made here.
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

    /**
     * Returns the held SourceDataBean itself. Its nested DataBean is reached with
     * getSourceData().getData(), which throws NullPointerException if sourceData was never set.
     */
    public SourceDataBean getSourceData() {
        return sourceData;
    }

    /**
     * Replaces the reference only; the previous SourceDataBean and its DataBean are simply dropped
     * from this bean.
     */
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
     * Static nested type, so it is created with new QrfixedBean.AttachDataBean() and holds no link
     * to an outer instance. Its fields match SourceDataBean.DataBean name for name and type for
     * type. However, the two classes share no superclass other than Object and no interface
     * besides Serializable, so moving data between them means copying each field.
     */
    public static class AttachDataBean implements Serializable{

        /**
         * canCreateIm and isCreateIm, like canSyncMember and isMemberSync, are independent
         * booleans; no code here sets or checks one from the other.
         */
        private boolean canCreateIm;
        private boolean canSyncMember;
        private String className;
        private String classStatusEnum;
        private String classType;
        /**
         * compulsoryHours is a double while electiveHours is an int. A value such as 1.5 is kept
         * for compulsory hours, but elective hours can only hold whole numbers, and adding the two
         * yields a double, e.g. 1.5 + 2 = 3.5.
         */
        private double compulsoryHours;
        private int compulsoryNum;
        private String coverType;
        /**
         * All date and time values in this type are Strings; nothing parses them or checks their
         * order, so a startDate later than endDate is accepted.
         */
        private String createDatetime;
        private String createUserId;
        private boolean del;
        private int electiveHours;
        private int electiveNum;
        private String endDate;
        private String examStatus;
        private String examineDate;
        /**
         * A single String, not a collection; any splitting into separate entries is left to
         * callers.
         */
        private String hostList;
        private String id;
        /**
         * These boolean flags default to false when unset, so a false value cannot tell an
         * explicit false from a field that was never assigned.
         */
        private boolean isClassExam;
        private boolean isClassExamSucceed;
        private boolean isClassRun;
        private boolean isCreateIm;
        private boolean isDelMaterial;
        private boolean isDisbandIm;
        private boolean isHotClass;
        private boolean isKeepRecord;
        private boolean isMemberSync;
        private boolean isOfflineCommit;
        private boolean isOnlineExam;
        private boolean isRegistrationCode;
        private boolean isSelected;
        private String keepRecordDate;
        private String lastUpdateDatetime;
        private String lastUpdateUserId;
        /**
         * Counts are int fields that default to 0 and take any int, negatives included; no range
         * check is made.
         */
        private int onlinePersonNum;
        private String orgCode;
        private String orgId;
        private String orgName;
        /**
         * orgCode and parentOrgCode are separate strings; no code here checks that they relate to
         * each other.
         */
        private String parentOrgCode;
        private String planName;
        /**
         * A String rather than a boolean, so any text can be stored; no set of allowed values is
         * enforced here.
         */
        private String publishFlag;
        /**
         * qrcodeId, qrcodeUrl and qtCodeUrl are three separate fields; none is derived from
         * another here.
         */
        private String qrcodeId;
        private String qrcodeUrl;
        private String qtCodeUrl;
        private String screenPath;
        private String startDate;
        private String studentRange;
        /**
         * Plain int with default 0; no set of allowed values is enforced here.
         */
        private int template;
        private String trainingMode;
        /**
         * Null until set. Serialization writes the list object that was stored, so it succeeds
         * only if that list's runtime class is Serializable.
         */
        private List<String> trainingSubjectEnums;
        private String unifiedExamId;
        private int userNum;

        /**
         * Boolean getters use the is prefix, so under JavaBeans naming this pair exposes a
         * property called canCreateIm.
         */
        public boolean isCanCreateIm() {
            return canCreateIm;
        }

        public void setCanCreateIm(boolean canCreateIm) {
            this.canCreateIm = canCreateIm;
        }

        public boolean isCanSyncMember() {
            return canSyncMember;
        }

        public void setCanSyncMember(boolean canSyncMember) {
            this.canSyncMember = canSyncMember;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassStatusEnum() {
            return classStatusEnum;
        }

        public void setClassStatusEnum(String classStatusEnum) {
            this.classStatusEnum = classStatusEnum;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Getter for the del flag; returns false when it was never set.
         */
        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public int getElectiveHours() {
            return electiveHours;
        }

        public void setElectiveHours(int electiveHours) {
            this.electiveHours = electiveHours;
        }

        public int getElectiveNum() {
            return electiveNum;
        }

        public void setElectiveNum(int electiveNum) {
            this.electiveNum = electiveNum;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(String examineDate) {
            this.examineDate = examineDate;
        }

        public String getHostList() {
            return hostList;
        }

        public void setHostList(String hostList) {
            this.hostList = hostList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Because the field itself starts with is, the getter becomes isIsClassExam. JavaBeans
         * naming derives the property isClassExam from it and from setIsClassExam, matching the
         * field. Renaming both accessors to isClassExam and setClassExam would change the property
         * name to classExam.
         */
        public boolean isIsClassExam() {
            return isClassExam;
        }

        /**
         * Assigns only; like every setter here it has no effect on other flags.
         */
        public void setIsClassExam(boolean isClassExam) {
            this.isClassExam = isClassExam;
        }

        public boolean isIsClassExamSucceed() {
            return isClassExamSucceed;
        }

        public void setIsClassExamSucceed(boolean isClassExamSucceed) {
            this.isClassExamSucceed = isClassExamSucceed;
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

        public boolean isIsDisbandIm() {
            return isDisbandIm;
        }

        public void setIsDisbandIm(boolean isDisbandIm) {
            this.isDisbandIm = isDisbandIm;
        }

        public boolean isIsHotClass() {
            return isHotClass;
        }

        public void setIsHotClass(boolean isHotClass) {
            this.isHotClass = isHotClass;
        }

        public boolean isIsKeepRecord() {
            return isKeepRecord;
        }

        public void setIsKeepRecord(boolean isKeepRecord) {
            this.isKeepRecord = isKeepRecord;
        }

        public boolean isIsMemberSync() {
            return isMemberSync;
        }

        public void setIsMemberSync(boolean isMemberSync) {
            this.isMemberSync = isMemberSync;
        }

        public boolean isIsOfflineCommit() {
            return isOfflineCommit;
        }

        public void setIsOfflineCommit(boolean isOfflineCommit) {
            this.isOfflineCommit = isOfflineCommit;
        }

        public boolean isIsOnlineExam() {
            return isOnlineExam;
        }

        public void setIsOnlineExam(boolean isOnlineExam) {
            this.isOnlineExam = isOnlineExam;
        }

        public boolean isIsRegistrationCode() {
            return isRegistrationCode;
        }

        public void setIsRegistrationCode(boolean isRegistrationCode) {
            this.isRegistrationCode = isRegistrationCode;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getKeepRecordDate() {
            return keepRecordDate;
        }

        public void setKeepRecordDate(String keepRecordDate) {
            this.keepRecordDate = keepRecordDate;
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

        public int getOnlinePersonNum() {
            return onlinePersonNum;
        }

        public void setOnlinePersonNum(int onlinePersonNum) {
            this.onlinePersonNum = onlinePersonNum;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getParentOrgCode() {
            return parentOrgCode;
        }

        public void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPublishFlag() {
            return publishFlag;
        }

        public void setPublishFlag(String publishFlag) {
            this.publishFlag = publishFlag;
        }

        public String getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(String qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getQtCodeUrl() {
            return qtCodeUrl;
        }

        public void setQtCodeUrl(String qtCodeUrl) {
            this.qtCodeUrl = qtCodeUrl;
        }

        public String getScreenPath() {
            return screenPath;
        }

        public void setScreenPath(String screenPath) {
            this.screenPath = screenPath;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStudentRange() {
            return studentRange;
        }

        public void setStudentRange(String studentRange) {
            this.studentRange = studentRange;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(String trainingMode) {
            this.trainingMode = trainingMode;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this bean's contents; null comes back if no list was set.
         */
        public List<String> getTrainingSubjectEnums() {
            return trainingSubjectEnums;
        }

        /**
         * Keeps the caller's list, not a copy; later changes the caller makes to that list show up
         * here.
         */
        public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
            this.trainingSubjectEnums = trainingSubjectEnums;
        }

        public String getUnifiedExamId() {
            return unifiedExamId;
        }

        public void setUnifiedExamId(String unifiedExamId) {
            this.unifiedExamId = unifiedExamId;
        }

        /**
         * Returns 0 if setUserNum was never called.
         */
        public int getUserNum() {
            return userNum;
        }

        /**
         * Accepts any int; no check against onlinePersonNum or the other counts is made.
         */
        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }
    }

    /**
     * Static nested type holding its own businessId, businessSysKey and businessType, a DataBean,
     * and begin and end times as long values rather than the Strings used by the outer type.
     */
    public static class SourceDataBean  implements Serializable{

        /**
         * Defaults to 0 when unset, so 0 cannot be told apart from a missing value. The unit of
         * the number is not fixed by this code.
         */
        private long beginTime;
        private String businessId;
        private String businessSysKey;
        private String businessType;
        /**
         * Null until setData is called.
         */
        private DataBean data;
        /**
         * No check keeps endTime at or after beginTime; for example, a beginTime of 100 and an
         * endTime of 50 are both stored as given.
         */
        private long endTime;

        public long getBeginTime() {
            return beginTime;
        }

        /**
         * Takes a long, so a value held in the outer String beginTime has to be parsed by the
         * caller before it can be passed here; nothing in this class does that.
         */
        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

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
         * Returns the held DataBean itself, not a copy.
         */
        public DataBean getData() {
            return data;
        }

        /**
         * Replaces the nested DataBean reference; passing null clears it.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Static nested type inside SourceDataBean, created with new
         * QrfixedBean.SourceDataBean.DataBean(). Its fields and accessors repeat AttachDataBean's,
         * so a field added to one type is not present in the other unless it is added there too.
         */
        public static class DataBean implements Serializable {

            private boolean canCreateIm;
            private boolean canSyncMember;
            private String className;
            private String classStatusEnum;
            private String classType;
            /**
             * Same split as in AttachDataBean: compulsoryHours is a double and electiveHours an
             * int.
             */
            private double compulsoryHours;
            private int compulsoryNum;
            private String coverType;
            private String createDatetime;
            private String createUserId;
            private boolean del;
            private int electiveHours;
            private int electiveNum;
            private String endDate;
            private String examStatus;
            private String examineDate;
            private String hostList;
            private String id;
            /**
             * Boolean flags default to false; getters for the is-prefixed fields follow the isIsX
             * form.
             */
            private boolean isClassExam;
            private boolean isClassExamSucceed;
            private boolean isClassRun;
            private boolean isCreateIm;
            private boolean isDelMaterial;
            private boolean isDisbandIm;
            private boolean isHotClass;
            private boolean isKeepRecord;
            private boolean isMemberSync;
            private boolean isOfflineCommit;
            private boolean isOnlineExam;
            private boolean isRegistrationCode;
            private boolean isSelected;
            private String keepRecordDate;
            private String lastUpdateDatetime;
            private String lastUpdateUserId;
            private int onlinePersonNum;
            private String orgCode;
            private String orgId;
            private String orgName;
            private String parentOrgCode;
            private String planName;
            private String publishFlag;
            private String qrcodeId;
            private String qrcodeUrl;
            private String qtCodeUrl;
            private String screenPath;
            private String startDate;
            private String studentRange;
            private int template;
            private String trainingMode;
            /**
             * Null until set; the getter and setter pass this list by reference.
             */
            private List<String> trainingSubjectEnums;
            private String unifiedExamId;
            private int userNum;

            public boolean isCanCreateIm() {
                return canCreateIm;
            }

            public void setCanCreateIm(boolean canCreateIm) {
                this.canCreateIm = canCreateIm;
            }

            public boolean isCanSyncMember() {
                return canSyncMember;
            }

            public void setCanSyncMember(boolean canSyncMember) {
                this.canSyncMember = canSyncMember;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassStatusEnum() {
                return classStatusEnum;
            }

            public void setClassStatusEnum(String classStatusEnum) {
                this.classStatusEnum = classStatusEnum;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            public String getCoverType() {
                return coverType;
            }

            public void setCoverType(String coverType) {
                this.coverType = coverType;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
            }

            public int getElectiveHours() {
                return electiveHours;
            }

            public void setElectiveHours(int electiveHours) {
                this.electiveHours = electiveHours;
            }

            public int getElectiveNum() {
                return electiveNum;
            }

            public void setElectiveNum(int electiveNum) {
                this.electiveNum = electiveNum;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getExamStatus() {
                return examStatus;
            }

            public void setExamStatus(String examStatus) {
                this.examStatus = examStatus;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public String getHostList() {
                return hostList;
            }

            public void setHostList(String hostList) {
                this.hostList = hostList;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Exposes the JavaBeans property isClassExam, as in AttachDataBean.
             */
            public boolean isIsClassExam() {
                return isClassExam;
            }

            public void setIsClassExam(boolean isClassExam) {
                this.isClassExam = isClassExam;
            }

            public boolean isIsClassExamSucceed() {
                return isClassExamSucceed;
            }

            public void setIsClassExamSucceed(boolean isClassExamSucceed) {
                this.isClassExamSucceed = isClassExamSucceed;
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

            public boolean isIsDisbandIm() {
                return isDisbandIm;
            }

            public void setIsDisbandIm(boolean isDisbandIm) {
                this.isDisbandIm = isDisbandIm;
            }

            public boolean isIsHotClass() {
                return isHotClass;
            }

            public void setIsHotClass(boolean isHotClass) {
                this.isHotClass = isHotClass;
            }

            public boolean isIsKeepRecord() {
                return isKeepRecord;
            }

            public void setIsKeepRecord(boolean isKeepRecord) {
                this.isKeepRecord = isKeepRecord;
            }

            public boolean isIsMemberSync() {
                return isMemberSync;
            }

            public void setIsMemberSync(boolean isMemberSync) {
                this.isMemberSync = isMemberSync;
            }

            public boolean isIsOfflineCommit() {
                return isOfflineCommit;
            }

            public void setIsOfflineCommit(boolean isOfflineCommit) {
                this.isOfflineCommit = isOfflineCommit;
            }

            public boolean isIsOnlineExam() {
                return isOnlineExam;
            }

            public void setIsOnlineExam(boolean isOnlineExam) {
                this.isOnlineExam = isOnlineExam;
            }

            public boolean isIsRegistrationCode() {
                return isRegistrationCode;
            }

            public void setIsRegistrationCode(boolean isRegistrationCode) {
                this.isRegistrationCode = isRegistrationCode;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public String getKeepRecordDate() {
                return keepRecordDate;
            }

            public void setKeepRecordDate(String keepRecordDate) {
                this.keepRecordDate = keepRecordDate;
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

            public int getOnlinePersonNum() {
                return onlinePersonNum;
            }

            public void setOnlinePersonNum(int onlinePersonNum) {
                this.onlinePersonNum = onlinePersonNum;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getParentOrgCode() {
                return parentOrgCode;
            }

            public void setParentOrgCode(String parentOrgCode) {
                this.parentOrgCode = parentOrgCode;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getPublishFlag() {
                return publishFlag;
            }

            public void setPublishFlag(String publishFlag) {
                this.publishFlag = publishFlag;
            }

            public String getQrcodeId() {
                return qrcodeId;
            }

            public void setQrcodeId(String qrcodeId) {
                this.qrcodeId = qrcodeId;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }

            public String getQtCodeUrl() {
                return qtCodeUrl;
            }

            public void setQtCodeUrl(String qtCodeUrl) {
                this.qtCodeUrl = qtCodeUrl;
            }

            public String getScreenPath() {
                return screenPath;
            }

            public void setScreenPath(String screenPath) {
                this.screenPath = screenPath;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getStudentRange() {
                return studentRange;
            }

            public void setStudentRange(String studentRange) {
                this.studentRange = studentRange;
            }

            public int getTemplate() {
                return template;
            }

            /**
             * Plain assignment; the value is not checked against any list of allowed values.
             */
            public void setTemplate(int template) {
                this.template = template;
            }

            public String getTrainingMode() {
                return trainingMode;
            }

            public void setTrainingMode(String trainingMode) {
                this.trainingMode = trainingMode;
            }

            /**
             * Returns the stored list itself; changes made through it affect this DataBean.
             */
            public List<String> getTrainingSubjectEnums() {
                return trainingSubjectEnums;
            }

            /**
             * Stores the caller's list reference without copying it.
             */
            public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
                this.trainingSubjectEnums = trainingSubjectEnums;
            }

            public String getUnifiedExamId() {
                return unifiedExamId;
            }

            public void setUnifiedExamId(String unifiedExamId) {
                this.unifiedExamId = unifiedExamId;
            }

            /**
             * Returns 0 when never set.
             */
            public int getUserNum() {
                return userNum;
            }

            /**
             * Accepts any int, negatives included.
             */
            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }
        }
    }
}
