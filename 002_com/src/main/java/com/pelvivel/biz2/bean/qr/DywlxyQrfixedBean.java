/*
 * Holds one record as a tree of mutable value objects: the outer type carries identifiers, a url,
 * begin and end times as text and an untyped isOnce value, and points to an AttachDataBean and a
 * SourceDataBean, which in turn nests a DataBean. Every type has only the implicit no-argument
 * constructor, private fields and public accessors that store and return references exactly as
 * given, so no call order is needed and nothing is validated, defaulted, converted or copied.
 * AttachDataBean and DataBean declare the same fields, with graduationCondition only in DataBean,
 * so a field added to one is absent from the other unless added there too. All four types
 * implement Serializable, and the nested ones are static, so each can be built and serialized
 * without an enclosing instance.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;
import java.util.List;

/**
 * Every field of this class is a reference type, so a new instance reads null from each getter
 * until the matching setter runs; each get/set pair touches only its own field and none depends on
 * another.
 */
public class DywlxyQrfixedBean implements Serializable {

    /**
     * Held by reference: getAttachData hands back this same object, so changes a caller makes
     * through it appear in this record too.
     */
    private AttachDataBean attachData;
    /**
     * Kept as text here, while SourceDataBean holds its beginTime as a long; nothing in this class
     * parses, compares or syncs the two values.
     */
    private String beginTime;
    /**
     * Separate storage from SourceDataBean.businessId; setting this one leaves the nested value
     * unchanged, and the reverse also holds.
     */
    private String businessId;
    private String businessSysKey;
    private String businessType;
    /**
     * Text like beginTime; no rule here keeps it after beginTime, and comparing two such strings
     * as text gives time order only if both use one fixed-width format.
     */
    private String endTime;
    /**
     * Declared as Object, so a value of any runtime type can be stored; readers must check the
     * type before casting, since a Boolean held here makes a cast to String throw
     * ClassCastException.
     */
    private Object isOnce;
    private String recordId;
    /**
     * May be null, in which case a chained call such as getSourceData().getData() throws
     * NullPointerException, so each level must be checked before reading deeper.
     */
    private SourceDataBean sourceData;
    private String url;

    /**
     * Getters and setters from here on are plain field reads and writes: a setter accepts null,
     * and the getter then returns null rather than any default.
     */
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessSysKey() {
        return businessSysKey;
    }

    public void setBusinessSysKey(String businessSysKey) {
        this.businessSysKey = businessSysKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SourceDataBean getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceDataBean sourceData) {
        this.sourceData = sourceData;
    }

    public AttachDataBean getAttachData() {
        return attachData;
    }

    public void setAttachData(AttachDataBean attachData) {
        this.attachData = attachData;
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
     * Returns the stored Object as is; no conversion to boolean or any other type takes place, so
     * null comes back when nothing was set.
     */
    public Object getIsOnce() {
        return isOnce;
    }

    /**
     * Accepts any object, including null, and replaces whatever was stored before without
     * inspecting it.
     */
    public void setIsOnce(Object isOnce) {
        this.isOnce = isOnce;
    }

    /**
     * Static nested holder whose fields match SourceDataBean.DataBean except for
     * graduationCondition; it keeps no reference to a DywlxyQrfixedBean, so it can be created and
     * passed around alone. Its int, double and boolean fields read 0, 0.0 or false until set, so
     * an unset count or flag can't be told apart from an explicit zero or false.
     */
    public static class AttachDataBean implements Serializable {

        /**
         * An int, so it holds values only up to 2147483647; it reads 0 when never set.
         */
        private int userNum;
        private String createUserId;
        /**
         * Dates in this type are Strings with no format enforced; nothing here parses them or
         * checks that endDate falls after startDate.
         */
        private String endDate;
        /**
         * Stored apart from qrcodeUrl and qrcodeId; setting one of these three leaves the others
         * as they were.
         */
        private String qtCodeUrl;
        private String classStatusEnum;
        private String planName;
        /**
         * Its getter is isDel and setter setDel, whereas fields whose names start with is get
         * accessors of the form isIsX and setIsX, as with isIsClassExam and setIsClassExam below.
         */
        private boolean del;
        private boolean isClassExam;
        private String coverType;
        /**
         * A double, while electiveHours is a String; summing them needs electiveHours parsed
         * first, e.g. 1.5 plus "2" gives 3.5 only after Double.parseDouble, which throws
         * NumberFormatException on null-free non-numeric text and NullPointerException on null.
         */
        private double compulsoryHours;
        private boolean isRegistrationCode;
        private boolean isDelMaterial;
        private String id;
        private String qrcodeUrl;
        private boolean isOnlineExam;
        private String parentOrgCode;
        private String orgName;
        private String keepRecordDate;
        /**
         * Read as 0 until set, like compulsoryNum and onlinePersonNum; no relation between these
         * counts and userNum is enforced here.
         */
        private int electiveNum;
        private String screenPath;
        private boolean isHotClass;
        private boolean isCreateIm;
        private boolean isClassExamSucceed;
        /**
         * Named without the is prefix, so its getter is isCanCreateIm rather than isIsCanCreateIm;
         * canSyncMember follows the same pattern.
         */
        private boolean canCreateIm;
        private boolean isDisbandIm;
        private String startDate;
        private String classType;
        private boolean isClassRun;
        private int template;
        private int onlinePersonNum;
        private String className;
        private String publishFlag;
        private String orgId;
        private boolean isOfflineCommit;
        private String orgCode;
        private boolean isSelected;
        private boolean isKeepRecord;
        private boolean canSyncMember;
        private String studentRange;
        /**
         * A String, unlike the double compulsoryHours, so any arithmetic on it must first parse
         * the text and handle null or non-numeric values.
         */
        private String electiveHours;
        private boolean isMemberSync;
        private String lastUpdateUserId;
        private String examineDate;
        private String examStatus;
        private String unifiedExamId;
        private String trainingMode;
        private String qrcodeId;
        private String createDatetime;
        private String lastUpdateDatetime;
        private int compulsoryNum;
        /**
         * Held as one String; this type does no splitting into separate items.
         */
        private String hostList;
        /**
         * Null until set; once set, this field refers to the caller's own list object rather than
         * a copy.
         */
        private List<String> trainingSubjectEnums;

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getQtCodeUrl() {
            return qtCodeUrl;
        }

        public void setQtCodeUrl(String qtCodeUrl) {
            this.qtCodeUrl = qtCodeUrl;
        }

        public String getClassStatusEnum() {
            return classStatusEnum;
        }

        public void setClassStatusEnum(String classStatusEnum) {
            this.classStatusEnum = classStatusEnum;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        /**
         * Plain read of del; returns false when setDel was never called.
         */
        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        /**
         * Accessor name doubles the is prefix because the field itself is named isClassExam;
         * renaming either side breaks the pairing that the other isIsX accessors follow.
         */
        public boolean isIsClassExam() {
            return isClassExam;
        }

        public void setIsClassExam(boolean isClassExam) {
            this.isClassExam = isClassExam;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public boolean isIsRegistrationCode() {
            return isRegistrationCode;
        }

        public void setIsRegistrationCode(boolean isRegistrationCode) {
            this.isRegistrationCode = isRegistrationCode;
        }

        public boolean isIsDelMaterial() {
            return isDelMaterial;
        }

        public void setIsDelMaterial(boolean isDelMaterial) {
            this.isDelMaterial = isDelMaterial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public boolean isIsOnlineExam() {
            return isOnlineExam;
        }

        public void setIsOnlineExam(boolean isOnlineExam) {
            this.isOnlineExam = isOnlineExam;
        }

        public String getParentOrgCode() {
            return parentOrgCode;
        }

        public void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getKeepRecordDate() {
            return keepRecordDate;
        }

        public void setKeepRecordDate(String keepRecordDate) {
            this.keepRecordDate = keepRecordDate;
        }

        public int getElectiveNum() {
            return electiveNum;
        }

        public void setElectiveNum(int electiveNum) {
            this.electiveNum = electiveNum;
        }

        public String getScreenPath() {
            return screenPath;
        }

        public void setScreenPath(String screenPath) {
            this.screenPath = screenPath;
        }

        public boolean isIsHotClass() {
            return isHotClass;
        }

        public void setIsHotClass(boolean isHotClass) {
            this.isHotClass = isHotClass;
        }

        public boolean isIsCreateIm() {
            return isCreateIm;
        }

        public void setIsCreateIm(boolean isCreateIm) {
            this.isCreateIm = isCreateIm;
        }

        public boolean isIsClassExamSucceed() {
            return isClassExamSucceed;
        }

        public void setIsClassExamSucceed(boolean isClassExamSucceed) {
            this.isClassExamSucceed = isClassExamSucceed;
        }

        /**
         * Returns canCreateIm directly; it is stored independently of isCreateIm and isDisbandIm,
         * and nothing here keeps these three flags consistent.
         */
        public boolean isCanCreateIm() {
            return canCreateIm;
        }

        public void setCanCreateIm(boolean canCreateIm) {
            this.canCreateIm = canCreateIm;
        }

        public boolean isIsDisbandIm() {
            return isDisbandIm;
        }

        public void setIsDisbandIm(boolean isDisbandIm) {
            this.isDisbandIm = isDisbandIm;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public boolean isIsClassRun() {
            return isClassRun;
        }

        public void setIsClassRun(boolean isClassRun) {
            this.isClassRun = isClassRun;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public int getOnlinePersonNum() {
            return onlinePersonNum;
        }

        public void setOnlinePersonNum(int onlinePersonNum) {
            this.onlinePersonNum = onlinePersonNum;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getPublishFlag() {
            return publishFlag;
        }

        public void setPublishFlag(String publishFlag) {
            this.publishFlag = publishFlag;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public boolean isIsOfflineCommit() {
            return isOfflineCommit;
        }

        public void setIsOfflineCommit(boolean isOfflineCommit) {
            this.isOfflineCommit = isOfflineCommit;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isIsKeepRecord() {
            return isKeepRecord;
        }

        public void setIsKeepRecord(boolean isKeepRecord) {
            this.isKeepRecord = isKeepRecord;
        }

        /**
         * Returns canSyncMember directly; no link to isMemberSync is maintained, so both can be
         * true or false in any combination.
         */
        public boolean isCanSyncMember() {
            return canSyncMember;
        }

        public void setCanSyncMember(boolean canSyncMember) {
            this.canSyncMember = canSyncMember;
        }

        public String getStudentRange() {
            return studentRange;
        }

        public void setStudentRange(String studentRange) {
            this.studentRange = studentRange;
        }

        public String getElectiveHours() {
            return electiveHours;
        }

        public void setElectiveHours(String electiveHours) {
            this.electiveHours = electiveHours;
        }

        public boolean isIsMemberSync() {
            return isMemberSync;
        }

        public void setIsMemberSync(boolean isMemberSync) {
            this.isMemberSync = isMemberSync;
        }

        public String getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(String lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public String getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(String examineDate) {
            this.examineDate = examineDate;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getUnifiedExamId() {
            return unifiedExamId;
        }

        public void setUnifiedExamId(String unifiedExamId) {
            this.unifiedExamId = unifiedExamId;
        }

        public String getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(String trainingMode) {
            this.trainingMode = trainingMode;
        }

        public String getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(String qrcodeId) {
            this.qrcodeId = qrcodeId;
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

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public String getHostList() {
            return hostList;
        }

        public void setHostList(String hostList) {
            this.hostList = hostList;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this object's contents.
         */
        public List<String> getTrainingSubjectEnums() {
            return trainingSubjectEnums;
        }

        /**
         * Stores the given list reference as is; later changes the caller makes to that list show
         * through getTrainingSubjectEnums, and null is accepted.
         */
        public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
            this.trainingSubjectEnums = trainingSubjectEnums;
        }
    }

    /**
     * Static nested holder for business identifiers, a DataBean and begin and end times as longs;
     * its businessId, businessType and businessSysKey share names with outer fields yet are
     * separate storage, so setting one level leaves the other untouched.
     */
    public static class SourceDataBean implements Serializable {

        private String businessSysKey;
        /**
         * Null until setData runs; readers of nested fields must check it first or get a
         * NullPointerException.
         */
        private DataBean data;
        private String businessId;
        /**
         * A long rather than the outer class's String, so it compares without parsing; it reads 0
         * when never set, which is indistinguishable from an explicit 0.
         */
        private long beginTime;
        /**
         * Nothing here requires it to be at least beginTime, so a span computed from the two may
         * come out negative.
         */
        private long endTime;
        private String businessType;

        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public void setBusinessSysKey(String businessSysKey) {
            this.businessSysKey = businessSysKey;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        /**
         * If beginTime is 1000 and endTime 4000, endTime minus beginTime gives 3000 in whatever
         * unit the caller stored; this getter itself returns the raw long unchanged.
         */
        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * Returns 0 when setEndTime was never called, so a caller that treats 0 as unset must not
         * also store 0 as a real value.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        /**
         * Static member of SourceDataBean, written SourceDataBean.DataBean outside it, with no tie
         * to an enclosing instance; its field set repeats AttachDataBean's and adds
         * graduationCondition.
         */
        public static class DataBean implements Serializable {

            /**
             * An int like the matching AttachDataBean field, reading 0 until set; values past
             * 2147483647 can't be held.
             */
            private int userNum;
            private String createUserId;
            private String endDate;
            private String qtCodeUrl;
            private String classStatusEnum;
            private String planName;
            /**
             * As in AttachDataBean, this field's accessors are isDel and setDel, while the isX
             * fields below get isIsX and setIsX.
             */
            private boolean del;
            private boolean isClassExam;
            private String coverType;
            /**
             * A double, whereas electiveHours below is a String; combining them requires parsing
             * electiveHours and handling null or non-numeric text.
             */
            private double compulsoryHours;
            private boolean isRegistrationCode;
            private boolean isDelMaterial;
            private String id;
            private String qrcodeUrl;
            private boolean isOnlineExam;
            private String parentOrgCode;
            private String orgName;
            private String keepRecordDate;
            private int electiveNum;
            private String screenPath;
            private boolean isHotClass;
            private boolean isCreateIm;
            private boolean isClassExamSucceed;
            private boolean canCreateIm;
            private boolean isDisbandIm;
            private String startDate;
            private String classType;
            private boolean isClassRun;
            private int template;
            private int onlinePersonNum;
            private String className;
            private String publishFlag;
            private String orgId;
            private boolean isOfflineCommit;
            private String orgCode;
            private boolean isSelected;
            private boolean isKeepRecord;
            private boolean canSyncMember;
            /**
             * The only field with no counterpart in AttachDataBean; code that copies values
             * between the two types has to handle it on its own or it is dropped.
             */
            private String graduationCondition;
            private String studentRange;
            private String electiveHours;
            private boolean isMemberSync;
            private String lastUpdateUserId;
            private String examineDate;
            private String examStatus;
            private String unifiedExamId;
            private String trainingMode;
            private String qrcodeId;
            private String createDatetime;
            private String lastUpdateDatetime;
            private int compulsoryNum;
            private String hostList;
            private List<String> trainingSubjectEnums;

            /**
             * Plain read of graduationCondition; returns null when nothing was set.
             */
            public String getGraduationCondition() {
                return graduationCondition;
            }

            public void setGraduationCondition(String graduationCondition) {
                this.graduationCondition = graduationCondition;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getQtCodeUrl() {
                return qtCodeUrl;
            }

            public void setQtCodeUrl(String qtCodeUrl) {
                this.qtCodeUrl = qtCodeUrl;
            }

            public String getClassStatusEnum() {
                return classStatusEnum;
            }

            public void setClassStatusEnum(String classStatusEnum) {
                this.classStatusEnum = classStatusEnum;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            /**
             * Returns false by default, as does every boolean getter in this type until its setter
             * runs.
             */
            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
            }

            /**
             * Doubles the is prefix because the field is isClassExam; the getter and setter names
             * move together with the field name.
             */
            public boolean isIsClassExam() {
                return isClassExam;
            }

            public void setIsClassExam(boolean isClassExam) {
                this.isClassExam = isClassExam;
            }

            public String getCoverType() {
                return coverType;
            }

            public void setCoverType(String coverType) {
                this.coverType = coverType;
            }

            /**
             * Returns the double directly; 0.0 comes back when it was never set.
             */
            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public boolean isIsRegistrationCode() {
                return isRegistrationCode;
            }

            public void setIsRegistrationCode(boolean isRegistrationCode) {
                this.isRegistrationCode = isRegistrationCode;
            }

            public boolean isIsDelMaterial() {
                return isDelMaterial;
            }

            public void setIsDelMaterial(boolean isDelMaterial) {
                this.isDelMaterial = isDelMaterial;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Stored apart from qtCodeUrl and qrcodeId; changing one does not update the others.
             */
            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }

            public boolean isIsOnlineExam() {
                return isOnlineExam;
            }

            public void setIsOnlineExam(boolean isOnlineExam) {
                this.isOnlineExam = isOnlineExam;
            }

            public String getParentOrgCode() {
                return parentOrgCode;
            }

            public void setParentOrgCode(String parentOrgCode) {
                this.parentOrgCode = parentOrgCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getKeepRecordDate() {
                return keepRecordDate;
            }

            public void setKeepRecordDate(String keepRecordDate) {
                this.keepRecordDate = keepRecordDate;
            }

            public int getElectiveNum() {
                return electiveNum;
            }

            public void setElectiveNum(int electiveNum) {
                this.electiveNum = electiveNum;
            }

            public String getScreenPath() {
                return screenPath;
            }

            public void setScreenPath(String screenPath) {
                this.screenPath = screenPath;
            }

            public boolean isIsHotClass() {
                return isHotClass;
            }

            public void setIsHotClass(boolean isHotClass) {
                this.isHotClass = isHotClass;
            }

            public boolean isIsCreateIm() {
                return isCreateIm;
            }

            public void setIsCreateIm(boolean isCreateIm) {
                this.isCreateIm = isCreateIm;
            }

            public boolean isIsClassExamSucceed() {
                return isClassExamSucceed;
            }

            public void setIsClassExamSucceed(boolean isClassExamSucceed) {
                this.isClassExamSucceed = isClassExamSucceed;
            }

            /**
             * Reads canCreateIm, which is kept independently of isCreateIm and isDisbandIm; no
             * rule here ties their values together.
             */
            public boolean isCanCreateIm() {
                return canCreateIm;
            }

            public void setCanCreateIm(boolean canCreateIm) {
                this.canCreateIm = canCreateIm;
            }

            public boolean isIsDisbandIm() {
                return isDisbandIm;
            }

            public void setIsDisbandIm(boolean isDisbandIm) {
                this.isDisbandIm = isDisbandIm;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public boolean isIsClassRun() {
                return isClassRun;
            }

            public void setIsClassRun(boolean isClassRun) {
                this.isClassRun = isClassRun;
            }

            public int getTemplate() {
                return template;
            }

            public void setTemplate(int template) {
                this.template = template;
            }

            public int getOnlinePersonNum() {
                return onlinePersonNum;
            }

            public void setOnlinePersonNum(int onlinePersonNum) {
                this.onlinePersonNum = onlinePersonNum;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getPublishFlag() {
                return publishFlag;
            }

            public void setPublishFlag(String publishFlag) {
                this.publishFlag = publishFlag;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public boolean isIsOfflineCommit() {
                return isOfflineCommit;
            }

            public void setIsOfflineCommit(boolean isOfflineCommit) {
                this.isOfflineCommit = isOfflineCommit;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isIsKeepRecord() {
                return isKeepRecord;
            }

            public void setIsKeepRecord(boolean isKeepRecord) {
                this.isKeepRecord = isKeepRecord;
            }

            public boolean isCanSyncMember() {
                return canSyncMember;
            }

            public void setCanSyncMember(boolean canSyncMember) {
                this.canSyncMember = canSyncMember;
            }

            public String getStudentRange() {
                return studentRange;
            }

            public void setStudentRange(String studentRange) {
                this.studentRange = studentRange;
            }

            /**
             * Returns the raw text; null comes back when unset, and no trimming or number check is
             * done.
             */
            public String getElectiveHours() {
                return electiveHours;
            }

            public void setElectiveHours(String electiveHours) {
                this.electiveHours = electiveHours;
            }

            public boolean isIsMemberSync() {
                return isMemberSync;
            }

            public void setIsMemberSync(boolean isMemberSync) {
                this.isMemberSync = isMemberSync;
            }

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public String getExamStatus() {
                return examStatus;
            }

            public void setExamStatus(String examStatus) {
                this.examStatus = examStatus;
            }

            public String getUnifiedExamId() {
                return unifiedExamId;
            }

            public void setUnifiedExamId(String unifiedExamId) {
                this.unifiedExamId = unifiedExamId;
            }

            public String getTrainingMode() {
                return trainingMode;
            }

            public void setTrainingMode(String trainingMode) {
                this.trainingMode = trainingMode;
            }

            public String getQrcodeId() {
                return qrcodeId;
            }

            public void setQrcodeId(String qrcodeId) {
                this.qrcodeId = qrcodeId;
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

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            /**
             * Returns the single stored String; this type does not split it into separate entries.
             */
            public String getHostList() {
                return hostList;
            }

            public void setHostList(String hostList) {
                this.hostList = hostList;
            }

            /**
             * Returns the stored list itself rather than a copy, so changes through the result
             * alter this object.
             */
            public List<String> getTrainingSubjectEnums() {
                return trainingSubjectEnums;
            }

            /**
             * Keeps the caller's list reference, null included; later edits the caller makes to
             * that list show through getTrainingSubjectEnums.
             */
            public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
                this.trainingSubjectEnums = trainingSubjectEnums;
            }
        }
    }
}
